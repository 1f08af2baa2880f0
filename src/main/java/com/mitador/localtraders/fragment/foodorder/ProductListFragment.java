/*
 * Shows the merchandise for one sidebar entry as an expandable list of categories and their items,
 * lets the user change each item's cart quantity, and keeps a bottom bar summing the cart.
 * onCreateView binds the views and calls initView, which sets the colour and title, creates the
 * DbHelper and, when online, calls getProductsAPI. A successful response fills categoryList and
 * attaches CategoryExpandAdapter, which reads each row's quantity from DbHelper. Each cart change
 * writes through DbHelper, redraws the list and calls setBottomLayout. The type string goes into
 * every cart read and write, so carts are kept apart by type.
 */
package com.mitador.localtraders.fragment.foodorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.DbHelper;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.MerchandiseCategory;
import com.mitador.localtraders.model.MerchandiseItem;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.StatusModel;

import java.util.List;
import java.util.Locale;

public class ProductListFragment extends BaseFragment {

    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;

    @BindView(R.id.linearBottomViewCart)
    LinearLayout linearBottomViewCart;

    @BindView(R.id.txtItemsAndPrice)
    TextView txtItemsAndPrice;

    /**
     * Created in initView, so the adapter and setBottomLayout depend on initView having run first.
     */
    DbHelper dbHelper;
    SidebarModel model;
    /**
     * Refilled from DbHelper on each setBottomLayout call; nothing else keeps it in step with the
     * stored cart.
     */
    List<MerchandiseItem> cartList;

    double totalAmount = 0;
    double totalFoodAmount = 0;

    long totalItems = 0;
    long totalFoodItems = 0;

    /**
     * Scopes every DbHelper cart call and is handed on to the order history and cart screens.
     */
    String type = "";
    CategoryExpandAdapter categoryExpandAdapter;

    /**
     * Null until a successful response; the adapter is only created after this is assigned,
     * because its methods index the list directly.
     */
    List<MerchandiseCategory> categoryList;

    public ProductListFragment(SidebarModel model, String type) {
        this.model = model;
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        // The header takes the colour saved in preferences under APP_COLOR.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(model.getSidebarName());

        dbHelper = new DbHelper(activity);

        // When offline no request is made, so the list stays empty and the bottom bar is never
        // updated.
        if (AppConstant.isOnline(activity))
            getProductsAPI();
    }

    @OnClick(R.id.txtOrderHistory)
    public void onOrderHistoryClick() {
        // The sidebar id and type are passed on so the history shows orders for the same section.
        loadFragmentFull(getParentFragmentManager(), new OrderHistoryFragment(model.getId(), type), "OrderHistoryFragment");
    }

    @OnClick(R.id.linearViewCart)
    public void onViewCartClick() {
        loadFragmentFull(getParentFragmentManager(), new CartFragment(model.getId(), type, model), "CartFragment");
    }

    /**
     * Recomputes the totals from zero on every call, from the stored cart rather than the
     * displayed list. For example, quantity 2 at "3.50" plus quantity 1 at "0.50" gives 3 items
     * and 7.50. Prices are strings, so a price that Double.parseDouble cannot read throws
     * NumberFormatException.
     */
    public void setBottomLayout() {
        totalAmount = 0;
        totalItems = 0;

        totalFoodAmount = 0;
        totalFoodItems = 0;

        cartList = dbHelper.getCartList(type);

        for (int i = 0; i < cartList.size(); i++) {
            totalFoodAmount = totalFoodAmount + cartList.get(i).itemQty * Double.parseDouble(cartList.get(i).getPrice());
            totalFoodItems = totalFoodItems + cartList.get(i).itemQty;
        }

        // An empty cart hides the bar instead of showing "0 items".
        if (totalFoodItems == 0) {
            linearBottomViewCart.setVisibility(View.GONE);
        } else {
            linearBottomViewCart.setVisibility(View.VISIBLE);
            // The amount is shown with two decimals, so 7.5 shows as "7.50".
            txtItemsAndPrice.setText(totalFoodItems + " " + getResources().getString(R.string.items) + " | " + getResources().getString(R.string.currency) + String.format(Locale.US, "%.2f", totalFoodAmount));
            // The slide-up animation replays on every refresh while the cart has items, including
            // after each plus or minus click.
            setUpBottomAreaAnimation();
        }
    }

    void setUpBottomAreaAnimation() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
        linearBottomViewCart.startAnimation(animation);
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Reads categoryList directly, so the list must not be replaced without setting a new adapter.
     * Ids are plain positions and hasStableIds is false.
     */
    class CategoryExpandAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return categoryList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return categoryList.get(groupPosition).getMerchandiseItems().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return categoryList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return categoryList.get(groupPosition).getMerchandiseItems().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            MerchandiseCategory category = categoryList.get(groupPosition);
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.food_category_list_item, parent, false);
            }

            TextView txtTitle = convertView.findViewById(R.id.txtTitle);
            TextView txtDescription = convertView.findViewById(R.id.txtDescription);
            ImageView imgCategory = convertView.findViewById(R.id.imgCategory);
            ImageView imgArrow = convertView.findViewById(R.id.imgArrow);
            CardView cardImage = convertView.findViewById(R.id.cardImage);

            // Rows are recycled through convertView, so the arrow and each visibility below must
            // be set on every bind, not only when the row is inflated.
            if (isExpanded) {
                imgArrow.setImageResource(R.drawable.ic_arrow_up);
            } else {
                imgArrow.setImageResource(R.drawable.ic_arrow_down);
            }

            txtTitle.setText(category.getName());

            // The image card is hidden when a category has no image URL; Glide shows the app logo
            // while a present URL loads.
            if (category.getCategory_image() != null && !category.getCategory_image().isEmpty()) {
                cardImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(category.getCategory_image()).placeholder(R.drawable.app_logo).into(imgCategory);
            } else {
                cardImage.setVisibility(View.GONE);
            }

            // A null or empty description collapses its text view so no blank line is left.
            if (category.getDescription() != null && !category.getDescription().isEmpty()) {
                txtDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(category.getDescription());
            } else {
                txtDescription.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Goes through getChild, so the item matches the group and child counts reported
            // above.
            final MerchandiseItem productModel = (MerchandiseItem) getChild(groupPosition, childPosition);

            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.row_item_product, parent, false);
            }

            ImageView imgProduct = convertView.findViewById(R.id.imgProduct);
            TextView txtProductName = convertView.findViewById(R.id.txtProductName);
            TextView txtDiscountPrice = convertView.findViewById(R.id.txtDiscountPrice);
            TextView txtMainPrice = convertView.findViewById(R.id.txtMainPrice);
            LinearLayout linearAdd = convertView.findViewById(R.id.linearAdd);
            LinearLayout linearPlusMinusArea = convertView.findViewById(R.id.linearPlusMinusArea);
            LinearLayout linMinus = convertView.findViewById(R.id.lin_minus);
            TextView txtQty = convertView.findViewById(R.id.txtQty);
            TextView txtDes = convertView.findViewById(R.id.txtDes);
            LinearLayout linPlus = convertView.findViewById(R.id.lin_plus);

            txtProductName.setText(productModel.getName());
            txtDes.setText(productModel.getDescription());
            Glide.with(activity).load(productModel.getImage()).placeholder(R.drawable.app_logo).into(imgProduct);
            txtDiscountPrice.setText(getResources().getString(R.string.currency) + productModel.getPrice());
            // The original-price view is always hidden; only the item's price is shown.
            txtMainPrice.setVisibility(View.GONE);
            // The cart quantity comes from DbHelper on each bind, and getItem is called again for
            // the check below.
            txtQty.setText(dbHelper.getItem("" + productModel.getId(), type).itemQty + "");

            // A quantity of zero shows the Add button; any other quantity shows the plus/minus
            // controls instead.
            if (dbHelper.getItem("" + productModel.getId(), type).itemQty == 0) {
                linearAdd.setVisibility(View.VISIBLE);
                linearPlusMinusArea.setVisibility(View.GONE);
            } else {
                linearAdd.setVisibility(View.GONE);
                linearPlusMinusArea.setVisibility(View.VISIBLE);
            }

            linearAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unless is_unlimited is 1, the quantity cannot go past getStock. With a stock
                    // of 3 and 3 already in the cart, the click is ignored.
                    int qty = dbHelper.getItem("" + productModel.getId(), type).itemQty;
                    if (productModel.getIs_unlimited() != 1 && qty >= productModel.getStock()) return;
                    // Stores qty + 1 for this item and type; from zero this stores 1.
                    dbHelper.insertRecordCart(productModel, qty + 1, type);
                    // Redrawing the rows swaps Add for the plus/minus controls, and
                    // setBottomLayout refreshes the totals to match.
                    notifyDataSetChanged();
                    setBottomLayout();
                }
            });

            linMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cart row's cart_id is needed to delete the item when its quantity drops
                    // out.
                    MerchandiseItem cartItem = dbHelper.getItem("" + productModel.getId(), type);
                    int qty = cartItem.itemQty;
                    // The last unit removes the item from the cart entirely
                    if (qty > 1)
                        dbHelper.insertRecordCart(productModel, qty - 1, type);
                    else
                        dbHelper.deleteRecordFormCart("" + cartItem.cart_id);
                    notifyDataSetChanged();
                    setBottomLayout();
                }
            });

            linPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int qty = dbHelper.getItem("" + productModel.getId(), type).itemQty;
                    // Same stock rule as the Add button, so plus also stops at the available
                    // stock.
                    if (productModel.getIs_unlimited() != 1 && qty >= productModel.getStock()) return;
                    dbHelper.insertRecordCart(productModel, qty + 1, type);
                    notifyDataSetChanged();
                    setBottomLayout();
                }
            });

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable; all interaction goes through their buttons.
            return false;
        }
    }

    /**
     * Posts the stored user id as app_id and the sidebar id. The reply carries categories, each
     * holding its merchandise items.
     */
    void getProductsAPI() {
        RequestParams params = new RequestParams();
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        params.put("sidebar_id", model.getId());

        WebApiHelper.callPostApi(activity, AppConstant.GET_MERCHANDISE_ITEM, params, true, new CallBack() {
            @Override
            public void onResponse(String result) {
                try {
                    // Any parsing or handling exception is caught and only printed, so the screen
                    // stays empty without a message.
                    StatusModel statusModel = new Gson().fromJson(result, StatusModel.class);
                    if (statusModel.getStatus()) {
                        categoryList = statusModel.getMerchandiseCategory();

                        // An empty category list leaves no adapter attached and the bottom bar
                        // unset.
                        if (categoryList.size() > 0) {
                            expandableListView.setAdapter(new CategoryExpandAdapter());
                            setBottomLayout();
                        }
                    } else {
                        // On a false status the server's message is shown as a toast.
                        Toast.makeText(activity, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
