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
import com.mitador.localtraders.events.ProductPlusMinus;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * The product list of a restaurant_order or shop_order entry: the server sends its categories as
 * Restaurant_category or shop_category, and the cart rows are kept under the sidebar type, so the
 * order goes to the matching endpoint. Cart changes made in CartFragment arrive as ProductPlusMinus
 * events, since the cart refreshes only ProductListFragment and TicketListFragment by tag.
 */
public class NewProductListFragment extends BaseFragment {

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

    DbHelper dbHelper;
    SidebarModel model;
    String sidebarType;
    CategoryExpandAdapter categoryExpandAdapter;
    List<MerchandiseCategory> categoryList;

    public NewProductListFragment(SidebarModel model, String sidebarType) {
        this.model = model;
        this.sidebarType = sidebarType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_product_list, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initView() {
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(model.getSidebarName());
        dbHelper = new DbHelper(activity);

        if (AppConstant.isOnline(activity))
            getProductsAPI();
    }

    /**
     * The quantities are read from the cart on every bind, so a redraw is all a change needs.
     */
    @Subscribe
    public void onProductPlusMinus(ProductPlusMinus event) {
        if (categoryExpandAdapter != null) {
            categoryExpandAdapter.notifyDataSetChanged();
            setBottomLayout();
        }
    }

    @OnClick(R.id.txtOrderHistory)
    public void onOrderHistoryClick() {
        loadFragmentFull(getParentFragmentManager(), new OrderHistoryFragment(model.getId(), sidebarType), "OrderHistoryFragment");
    }

    @OnClick(R.id.linearViewCart)
    public void onViewCartClick() {
        loadFragmentFull(getParentFragmentManager(), new CartFragment(model.getId(), sidebarType, model), "CartFragment");
    }

    /**
     * Recomputes the count and total of this cart type from the database.
     */
    public void setBottomLayout() {
        List<MerchandiseItem> cartList = dbHelper.getCartList(sidebarType);
        double totalAmount = 0;
        long totalItems = 0;
        for (int i = 0; i < cartList.size(); i++) {
            totalAmount = totalAmount + cartList.get(i).itemQty * Double.parseDouble(cartList.get(i).getPrice());
            totalItems = totalItems + cartList.get(i).itemQty;
        }

        if (totalItems == 0) {
            linearBottomViewCart.setVisibility(View.GONE);
        } else {
            linearBottomViewCart.setVisibility(View.VISIBLE);
            txtItemsAndPrice.setText(totalItems + " " + getResources().getString(R.string.items) + " | " + getResources().getString(R.string.currency) + totalAmount);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
            linearBottomViewCart.startAnimation(animation);
        }
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * One group per category and one child per item, on ProductListFragment's row layouts.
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            MerchandiseCategory category = categoryList.get(groupPosition);
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.food_category_list_item, parent, false);
            }

            TextView txtTitle = convertView.findViewById(R.id.txtTitle);
            TextView txtDescription = convertView.findViewById(R.id.txtDescription);
            ImageView imgCategory = convertView.findViewById(R.id.imgCategory);
            ImageView imgArrow = convertView.findViewById(R.id.imgArrow);
            CardView cardImage = convertView.findViewById(R.id.cardImage);

            imgArrow.setImageResource(isExpanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
            txtTitle.setText(category.getName());

            if (category.getCategory_image() != null && !category.getCategory_image().isEmpty()) {
                cardImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(category.getCategory_image()).placeholder(R.drawable.app_logo).into(imgCategory);
            } else {
                cardImage.setVisibility(View.GONE);
            }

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
            txtMainPrice.setVisibility(View.GONE);

            int qty = dbHelper.getItem("" + productModel.getId(), sidebarType).itemQty;
            txtQty.setText(qty + "");
            if (qty == 0) {
                linearAdd.setVisibility(View.VISIBLE);
                linearPlusMinusArea.setVisibility(View.GONE);
            } else {
                linearAdd.setVisibility(View.GONE);
                linearPlusMinusArea.setVisibility(View.VISIBLE);
            }

            View.OnClickListener plus = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int qty = dbHelper.getItem("" + productModel.getId(), sidebarType).itemQty;
                    // Within stock, unless the item is unlimited, as in the cart.
                    if (productModel.getIs_unlimited() != 1 && qty >= productModel.getStock()) return;
                    dbHelper.insertRecordCart(productModel, qty + 1, sidebarType);
                    notifyDataSetChanged();
                    setBottomLayout();
                }
            };
            linearAdd.setOnClickListener(plus);
            linPlus.setOnClickListener(plus);

            linMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MerchandiseItem item = dbHelper.getItem("" + productModel.getId(), sidebarType);
                    // The last unit removes the item from the cart.
                    if (item.itemQty > 1)
                        dbHelper.insertRecordCart(productModel, item.itemQty - 1, sidebarType);
                    else
                        dbHelper.deleteRecordFormCart("" + item.cart_id);
                    notifyDataSetChanged();
                    setBottomLayout();
                }
            });

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }

    /**
     * Sends what ProductListFragment sends; the answer's list is read through
     * getMerchandiseCategory, which takes merchandise_category, Restaurant_category or
     * shop_category.
     */
    void getProductsAPI() {
        RequestParams params = new RequestParams();
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        params.put("sidebar_id", model.getId());

        WebApiHelper.callPostApi(activity, AppConstant.GET_MERCHANDISE_ITEM, params, true, new CallBack() {
            @Override
            public void onResponse(String result) {
                try {
                    StatusModel statusModel = new Gson().fromJson(result, StatusModel.class);
                    if (statusModel.getStatus()) {
                        categoryList = statusModel.getMerchandiseCategory();
                        if (categoryList.size() > 0) {
                            categoryExpandAdapter = new CategoryExpandAdapter();
                            expandableListView.setAdapter(categoryExpandAdapter);
                            setBottomLayout();
                        }
                    } else {
                        Toast.makeText(activity, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
