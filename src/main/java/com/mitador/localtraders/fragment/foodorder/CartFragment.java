/*
 * Shows the saved cart for one order type, lets the user change quantities, and leads on to
 * checkout or back to the list it came from. initView colours the header and buttons, creates the
 * DbHelper and then calls setBottomProceedArea. That method reloads the rows from the database,
 * splits them into food and non-food, recomputes totals and installs a new adapter. The adapter's
 * plus and minus handlers write the new quantity through DbHelper, post a ProductPlusMinus event
 * and call setBottomProceedArea again, so the database decides what every refresh shows. The
 * constructor's sidebar_id, type and sidebarModel are passed unchanged to ProceedFragment.
 */
package com.mitador.localtraders.fragment.foodorder;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitador.localtraders.R;
import com.mitador.localtraders.events.ProductPlusMinus;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.fragment.flowtype.TicketListFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.DbHelper;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.MerchandiseItem;
import com.mitador.localtraders.model.SidebarModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CartFragment extends BaseFragment {

    @BindView(R.id.rcy_cart)
    RecyclerView rcy_cart;
    @BindView(R.id.linProcced)
    LinearLayout linProcced;
    @BindView(R.id.txtTotalItem)
    TextView txtTotalItem;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.btnProceed)
    Button btnProceed;
    @BindView(R.id.btnContinueShopping)
    Button btnContinueShopping;
    @BindView(R.id.linNoData)
    LinearLayout linNoData;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    /**
     * Rows currently shown. Every setBottomProceedArea call replaces this with a fresh list, and
     * the adapter reads it for both its count and its row data.
     */
    List<MerchandiseItem> cartList;
    CartAdapter cartAdapter;
    DbHelper dbHelper;
    /**
     * Running totals, reset to zero at the start of every refresh. The non-food pair is displayed
     * when type is not food, and the food pair when it is.
     */
    double totalAmount = 0;
    int totalItems = 0;
    double totalFoodAmount = 0;
    int totalFoodItems = 0;
    /**
     * Cart type. It is compared with food, ignoring case, to pick which rows and totals apply, and
     * it is passed to every DbHelper cart call.
     */
    String type = "";
    long sidebar_id;

    SidebarModel sidebarModel;
    public CartFragment() {

    }

    /**
     * Stores what the cart needs. sidebar_id and sidebarModel are used only when ProceedFragment
     * is opened.
     */
    public CartFragment(long sidebar_id, String type, SidebarModel sidebarModel) {
        this.sidebar_id = sidebar_id;
        this.type = type;
        this.sidebarModel = sidebarModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    @Override
    public void initView() {

        // A stored app colour of zero leaves the layout's default colours; any other value tints
        // the header and both buttons the same colour.
        if (SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR) != 0) {
            rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
            btnProceed.setBackgroundTintList(ColorStateList.valueOf(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR)));
            btnContinueShopping.setBackgroundTintList(ColorStateList.valueOf(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR)));

        }
        // dbHelper must exist before setBottomProceedArea and the row handlers run, since both
        // read the cart through it.
        dbHelper = new DbHelper(activity);
        cartList = dbHelper.getCartList(this.type);
        rcy_cart.setLayoutManager(new LinearLayoutManager(activity));
        cartAdapter = new CartAdapter();
        rcy_cart.setAdapter(cartAdapter);
        // Replaces the unfiltered list loaded above with the filtered one, and sets the totals and
        // which views are visible.
        setBottomProceedArea();
    }

    /**
     * Rebuilds the screen from the database. It reloads the type's cart rows, keeps those on the
     * matching side of the food split, sums quantity times price, then shows either the
     * empty-state view or the list with the proceed bar.
     */
    public void setBottomProceedArea() {
        cartList = new ArrayList<>();
        List<MerchandiseItem> tempList = dbHelper.getCartList(this.type);
        // Keep only food items for the food cart, and only non-food items otherwise
        if (type.equalsIgnoreCase("food")) {
            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i).getType().equalsIgnoreCase("food")) {
                    cartList.add(tempList.get(i));
                }
            }
        } else {
            for (int i = 0; i < tempList.size(); i++) {
                if (!tempList.get(i).getType().equalsIgnoreCase("food")) {
                    cartList.add(tempList.get(i));
                }
            }
        }
        totalAmount = 0;
        totalItems = 0;
        totalFoodAmount = 0;
        totalFoodItems = 0;
        // Example: non-food rows with quantity 2 at price 3.5 and quantity 1 at price 10 give
        // totalAmount 17.0 and totalItems 3, shown as 2 rows and a quantity of 3. getPrice must
        // parse as a double, or this loop throws NumberFormatException.
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).type.equalsIgnoreCase("food")) {
                totalFoodAmount += cartList.get(i).itemQty * Double.parseDouble(cartList.get(i).getPrice());
                totalFoodItems += cartList.get(i).itemQty;
            } else {
                totalAmount += cartList.get(i).itemQty * Double.parseDouble(cartList.get(i).getPrice());
                totalItems += cartList.get(i).itemQty;
            }

        }
        if (type.equalsIgnoreCase("food")) {
            // The empty state depends on total quantity, not on row count. With zero, the list and
            // the proceed bar hide and linNoData shows.
            if (totalFoodItems == 0) {
                rcy_cart.setVisibility(View.GONE);
                linNoData.setVisibility(View.VISIBLE);
                linProcced.setVisibility(View.GONE);
            } else {
                linNoData.setVisibility(View.GONE);
                rcy_cart.setVisibility(View.VISIBLE);
                linProcced.setVisibility(View.VISIBLE);
                // The slide-up animation replays on every refresh that has items, including each
                // plus or minus tap.
                setUpBottomAreaAnimation();
                txtTotalItem.setText(cartList.size() + " " + getResources().getString(R.string.items) + " | " + totalFoodItems + " " + getResources().getString(R.string.str_qty));
                // The amount is appended to the currency string with two decimals, so a total of
                // 17 shows as 17.00.
                txtTotalAmount.setText(getResources().getString(R.string.currency) + String.format(Locale.US, "%.2f", totalFoodAmount));
                // A new adapter is installed instead of notifying the old one, so every row
                // rebinds against the new cartList.
                cartAdapter = new CartAdapter();
                rcy_cart.setAdapter(cartAdapter);
            }

        } else {
            if (totalItems == 0) {
                rcy_cart.setVisibility(View.GONE);
                linNoData.setVisibility(View.VISIBLE);
                linProcced.setVisibility(View.GONE);
            } else {
                linNoData.setVisibility(View.GONE);
                rcy_cart.setVisibility(View.VISIBLE);
                linProcced.setVisibility(View.VISIBLE);
                setUpBottomAreaAnimation();
                txtTotalItem.setText(cartList.size() + " " + getResources().getString(R.string.items) + " | " + totalItems + " " + getResources().getString(R.string.str_qty));
                txtTotalAmount.setText(getResources().getString(R.string.currency) + String.format(Locale.US, "%.2f", totalAmount));
                cartAdapter = new CartAdapter();
                rcy_cart.setAdapter(cartAdapter);
            }
        }


    }

    void setUpBottomAreaAnimation() {
        Animation slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
        linProcced.startAnimation(slideUp);
    }

    /**
     * Adapter over cartList. Each row's buttons update the cart through dbHelper and then refresh
     * the whole fragment.
     */
    class CartAdapter extends RecyclerView.Adapter<CartFragment.CartAdapter.ItemHolder> {

        @Override
        public CartFragment.CartAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_item_cart, parent, false);
            return new CartFragment.CartAdapter.ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(final CartFragment.CartAdapter.ItemHolder holder, final int position) {
            // productModel comes from the filtered list, but the quantity shown is read fresh from
            // dbHelper by id and type.
            final MerchandiseItem productModel = cartList.get(position);
            if (productModel.getImage() != null && !productModel.getImage().isEmpty()) {
                holder.linearImgBg.setVisibility(View.VISIBLE);
                Glide.with(activity).load(productModel.getImage()).placeholder(R.drawable.app_logo).into(holder.imgProduct);
            } else {
                holder.linearImgBg.setVisibility(View.GONE);
            }
            // The stock line appears only when show_stock equals 1, ignoring case; null hides it.
            if (productModel.getShow_stock() != null && productModel.getShow_stock().equalsIgnoreCase("1")) {
                holder.txtTotalQty.setText("Total Qty : " + productModel.getStock());
                holder.txtTotalQty.setVisibility(View.VISIBLE);
            } else {
                holder.txtTotalQty.setVisibility(View.GONE);
            }


            holder.txtProductName.setText(productModel.getName());
            holder.txtDes.setText(productModel.getDescription());
            holder.txtItems.setText("" + dbHelper.getItem("" + productModel.getId(), type).itemQty);
            holder.txtOfferPrice.setText(getResources().getString(R.string.currency) + productModel.getPrice());
            holder.txtSellingPrice.setVisibility(View.GONE);
            holder.linearPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When is_unlimited is 1, the quantity always rises by one. Otherwise it stops
                    // at stock: with stock 5 and quantity 5, the tap does nothing.
                    if (productModel.getIs_unlimited() == 1) {
                        MerchandiseItem merchandiseItem = dbHelper.getItem("" + productModel.getId(), type);
                        int qty = merchandiseItem.itemQty;
                        qty = qty + 1;
                        // The new total quantity is written, not an increment. The event carries
                        // the same id and quantity to any subscribers.
                        dbHelper.insertRecordCart(productModel, qty, type);
                        notifyItemChanged(position);
                        setBottomProceedArea();
                        EventBus.getDefault().post(new ProductPlusMinus(productModel.getId(), qty));
                    } else {
                        MerchandiseItem merchandiseItem = dbHelper.getItem("" + productModel.getId(), type);
                        int qty = merchandiseItem.itemQty;
                        if (qty < productModel.getStock()) {
                            qty = qty + 1;
                            dbHelper.insertRecordCart(productModel, qty, type);
                            notifyItemChanged(position);
                            setBottomProceedArea();
                            EventBus.getDefault().post(new ProductPlusMinus(productModel.getId(), qty));
                        }
                    }

                }
            });
            holder.linearMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MerchandiseItem merchandiseItem = dbHelper.getItem("" + productModel.getId(), type);
                    int qty = merchandiseItem.itemQty;
                    // Above 1, the quantity drops by one. At 1, the row is deleted by cart_id and
                    // the event carries 0.
                    if (qty > 1) {
                        qty = qty - 1;
                        dbHelper.insertRecordCart(productModel, qty, type);
                        notifyItemChanged(position);
                        EventBus.getDefault().post(new ProductPlusMinus(productModel.getId(), qty));
                    } else {
                        dbHelper.deleteRecordFormCart("" + merchandiseItem.cart_id);
                        EventBus.getDefault().post(new ProductPlusMinus(productModel.getId(), qty - 1));
                    }
                    // Runs in both branches, so a deleted row disappears and the totals update
                    // even though the delete path calls no notifyItemChanged.
                    setBottomProceedArea();
                }
            });
        }

        @Override
        public int getItemCount() {
            return cartList.size();
        }

        /**
         * Row views are bound by ButterKnife in the constructor. Field names do not all match
         * their ids; txtItems is bound to R.id.txtQty.
         */
        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.linearImgBg)
            LinearLayout linearImgBg;
            @BindView(R.id.imgProduct)
            ImageView imgProduct;
            @BindView(R.id.txtProductName)
            TextView txtProductName;
            @BindView(R.id.txtDes)
            TextView txtDes;
            @BindView(R.id.txtOfferPrice)
            TextView txtOfferPrice;
            @BindView(R.id.txtSellingPrice)
            TextView txtSellingPrice;
            @BindView(R.id.lin_plus)
            LinearLayout linearPlus;
            @BindView(R.id.txtQty)
            TextView txtItems;
            @BindView(R.id.lin_minus)
            LinearLayout linearMinus;
            @BindView(R.id.txtTotalQty)
            TextView txtTotalQty;


            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @OnClick(R.id.btnProceed)
    public void onProceedClick() {
        // Opens checkout with the same sidebar_id, type and sidebarModel this cart was created
        // with.
        loadFragmentFull(getParentFragmentManager(), new ProceedFragment(sidebar_id, type, sidebarModel), "ProceedFragment");
    }

    /**
     * Both the back control and Continue Shopping come here. If a fragment tagged
     * ProductListFragment exists, it is re-initialised; otherwise one tagged TicketListFragment
     * is, so it reflects cart changes before this screen is popped. If neither exists, only the
     * pop happens.
     */
    @OnClick({R.id.lin_back, R.id.btnContinueShopping})
    @Override
    public void onBack() {
        Fragment fragment = getParentFragmentManager().findFragmentByTag("ProductListFragment");
        if (fragment != null) {
            ((ProductListFragment) fragment).initView();
        } else {
            fragment = getParentFragmentManager().findFragmentByTag("TicketListFragment");
            if (fragment != null) {
                ((TicketListFragment) fragment).initView();
            }
        }
        getParentFragmentManager().popBackStack();
    }


}
