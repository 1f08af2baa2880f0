/*
 * Lists the tickets passed in and lets the user change each one's quantity, with DbHelper's cart
 * as the only place quantities are kept. Every row bind reads its quantity from the cart. Each
 * plus or minus writes the new quantity back, then rebinds all rows and calls setBottomLayout,
 * which re-sums the cart for the same type string. Nothing is cached between taps, so the screen
 * always shows what the database holds for that type.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.fragment.foodorder.CartFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.DbHelper;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.EventTicketModel;
import com.mitador.localtraders.model.MerchandiseItem;
import com.mitador.localtraders.model.SidebarModel;

import java.util.List;

/**
 * Lists an event's tickets. Plus and minus keep the quantity in the local cart under the given
 * type, never above the stock unless the ticket is unlimited; the bottom bar shows the cart and
 * opens it. initView is public so the cart and MainActivity can refresh the counts.
 */
public class TicketListFragment extends BaseFragment {

    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.rvTickets)
    RecyclerView rvTickets;

    @BindView(R.id.linearBottomViewCart)
    LinearLayout linearBottomViewCart;

    @BindView(R.id.txtItemsAndPrice)
    TextView txtItemsAndPrice;

    /**
     * Sidebar whose name titles the screen; its id, along with type and the sidebar itself, goes
     * to CartFragment.
     */
    SidebarModel sidebarModel;
    List<EventTicketModel> ticketList;
    /**
     * Passed to every DbHelper call here and to CartFragment; quantities are read and written
     * under this value.
     */
    String type;
    /**
     * Rebuilt on each initView; it must exist before the adapter binds or setBottomLayout runs.
     */
    DbHelper dbHelper;

    public TicketListFragment(SidebarModel sidebarModel, List<EventTicketModel> ticketList, String type) {
        this.sidebarModel = sidebarModel;
        this.ticketList = ticketList;
        this.type = type;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(sidebarModel.getSidebarName());
        // Created before the adapter and setBottomLayout, both of which query it.
        dbHelper = new DbHelper(activity);
        rvTickets.setLayoutManager(new LinearLayoutManager(activity));
        rvTickets.setAdapter(new TicketAdapter());
        setBottomLayout();
    }

    /**
     * Recomputes the count and total of this cart type from the database.
     */
    public void setBottomLayout() {
        // Sums quantity times price over the cart lines. Example: lines of 2 at "5.50" and 1 at
        // "3" give 3 items and 14.0. Each price must parse as a double, or parseDouble throws.
        List<MerchandiseItem> cartList = dbHelper.getCartList(type);
        double totalAmount = 0;
        long totalItems = 0;
        for (int i = 0; i < cartList.size(); i++) {
            totalAmount = totalAmount + cartList.get(i).itemQty * Double.parseDouble(cartList.get(i).getPrice());
            totalItems = totalItems + cartList.get(i).itemQty;
        }
        // An empty cart hides the bar; otherwise the slide-up animation replays on every call,
        // including after each plus or minus.
        if (totalItems == 0) {
            linearBottomViewCart.setVisibility(View.GONE);
        } else {
            linearBottomViewCart.setVisibility(View.VISIBLE);
            // Joins the count, the items string, a bar, the currency string and the total as Java
            // prints a double, for example 14.0 rather than 14.00.
            txtItemsAndPrice.setText(totalItems + " " + getResources().getString(R.string.items) + " | " + getResources().getString(R.string.currency) + totalAmount);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
            linearBottomViewCart.startAnimation(animation);
        }
    }

    @OnClick(R.id.linearViewCart)
    public void onViewCartClick() {
        // The cart receives the sidebar id, the type and the sidebar itself.
        loadFragmentFull(getParentFragmentManager(), new CartFragment(sidebarModel.getId(), type, sidebarModel), "CartFragment");
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_ticket, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            final EventTicketModel ticket = ticketList.get(position);
            holder.txtTicketName.setText(ticket.getName());
            holder.txtDes.setText(ticket.getDescription());
            holder.txtTicketPrice.setText(getString(R.string.currency) + ticket.getPrice());
            // Stock shows only when show_stock is "1" and is_unlimited is not 1; any other
            // combination hides it.
            if ("1".equals(ticket.getShow_stock()) && ticket.getIs_unlimited() != 1) {
                holder.txtStock.setVisibility(View.VISIBLE);
                holder.txtStock.setText(getString(R.string.ticket_stock, "" + ticket.getStock()));
            } else {
                holder.txtStock.setVisibility(View.GONE);
            }
            // The quantity comes from the cart on each bind.
            holder.txtQty.setText(dbHelper.getItem("" + ticket.getId(), type).itemQty + "");

            // Plus adds one only while the stored quantity is below stock, or always when
            // is_unlimited is 1. Example: stock 5 with quantity 5 leaves the cart unchanged and
            // skips the refresh.
            holder.linPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the quantity from the database, not from the row text, so the limit is
                    // checked against the stored value.
                    int qty = dbHelper.getItem("" + ticket.getId(), type).itemQty;
                    if (ticket.getIs_unlimited() == 1 || qty < ticket.getStock()) {
                        // Writes the new total quantity for this ticket and type, not an
                        // increment.
                        dbHelper.insertTicketRecordCart(ticket, qty + 1, type);
                        // Rebinds every row, then re-sums the bottom bar from the updated cart.
                        notifyDataSetChanged();
                        setBottomLayout();
                    }
                }
            });

            holder.linMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MerchandiseItem item = dbHelper.getItem("" + ticket.getId(), type);
                    // The last one removes the line from the cart.
                    if (item.itemQty > 1) {
                        dbHelper.insertTicketRecordCart(ticket, item.itemQty - 1, type);
                    } else if (item.itemQty == 1) {
                        // Removal goes by the cart row id, not the ticket id.
                        dbHelper.deleteRecordFormCart("" + item.cart_id);
                    }
                    // Refreshes even when the quantity was already 0 and nothing changed.
                    notifyDataSetChanged();
                    setBottomLayout();
                }
            });
        }

        @Override
        public int getItemCount() {
            return ticketList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            TextView txtTicketName;
            TextView txtDes;
            TextView txtTicketPrice;
            TextView txtStock;
            TextView txtQty;
            LinearLayout linPlus;
            LinearLayout linMinus;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                // Views are looked up once per holder with findViewById, so recycled rows reuse
                // them.
                txtTicketName = itemView.findViewById(R.id.txtTicketName);
                txtDes = itemView.findViewById(R.id.txtDes);
                txtTicketPrice = itemView.findViewById(R.id.txtTicketPrice);
                txtStock = itemView.findViewById(R.id.txtStock);
                txtQty = itemView.findViewById(R.id.txtQty);
                linPlus = itemView.findViewById(R.id.lin_plus);
                linMinus = itemView.findViewById(R.id.lin_minus);
            }
        }
    }
}
