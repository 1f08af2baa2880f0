/*
 * Shows the upcoming events of one sidebar entry as a list grouped under month headers, and opens
 * an event's details or its ticket list when tapped. The SidebarModel arrives through the
 * constructor. onCreateView inflates the layout, binds the views and calls initView, which reads
 * the event list from that model and attaches the inner adapter. The adapter reads eventList and
 * global_model from the enclosing fragment, so initView must run before the list is drawn, and
 * both screens it opens receive the same SidebarModel.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.SliderInnerDataModel;

import java.util.ArrayList;
import java.util.List;

public class CalendarFragment extends BaseFragment {

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    @BindView(R.id.rvEvents)
    RecyclerView rvEvents;

    @BindView(R.id.linMain)
    LinearLayout linMain;

    /**
     * Rows in display order, one list element per row; the adapter reads this field directly for
     * counts and binding.
     */
    List<SliderInnerDataModel> eventList;

    SidebarModel global_model;

    public CalendarFragment(SidebarModel global_model) {
        this.global_model = global_model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Binding must come before initView, which writes to txt_title, rvEvents and rel_top.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    @Override
    public void initView() {
        txt_title.setText(global_model.getSidebarName());
        eventList = new ArrayList<>();
        // The list returned by the sidebar details replaces the empty list created just above;
        // getItemCount reports its size.
        eventList = global_model.getSidebarDetailsModel().getData();
        rvEvents.setLayoutManager(new LinearLayoutManager(activity));
        rvEvents.setAdapter(new UpcomingEventAdapter());
        // The header bar uses the colour stored under APP_COLOR, the same colour the adapter
        // applies to month headers and event cards.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));

    }

    @Override
    @OnClick(R.id.lin_back)
    public void onBack() {
        // Pops the parent manager's back stack, the manager the adapter uses to open event and
        // ticket screens.
        getParentFragmentManager().popBackStack();
    }

    class UpcomingEventAdapter extends RecyclerView.Adapter<UpcomingEventAdapter.ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_event_main, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final SliderInnerDataModel model = eventList.get(position);

            // Month header is shown only when the month differs from the previous row
            if (model.getYearMonthName() != null && !model.getYearMonthName().isEmpty() ) {
                // Visibility is set on every bind because holders are recycled. Only the previous
                // row is compared, ignoring case: for months A, a, B the header shows on rows 0
                // and 2 and is hidden on row 1.
                if (position > 0) {
                    for (int i = 0; i < eventList.size(); i++) {
                        if (model.getYearMonthName().equalsIgnoreCase(eventList.get(position - 1).getYearMonthName())) {
                            holder.linMonth.setVisibility(View.GONE);
                        } else {
                            holder.linMonth.setVisibility(View.VISIBLE);
                            holder.linMonth.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
                        }
                    }
                } else  {
                    holder.linMonth.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
                    holder.linMonth.setVisibility(View.VISIBLE);
                }
                holder.txtMonthTitle.setText(model.getYearMonthName());
            } else {
                // An empty or null month name shows the header with "-" as its title.
                holder.txtMonthTitle.setText("-");
                holder.linMonth.setVisibility(View.VISIBLE);
            }

            // The book-tickets text shows only when the event has at least one ticket;
            // getEventTicket must not return null here.
            if (model.getEventTicket().size() > 0) {
                holder.txtBookTickets.setVisibility(View.VISIBLE);
            } else {
                holder.txtBookTickets.setVisibility(View.GONE);
            }

            holder.txtDate.setText(model.getDateMonthName("date"));
            holder.txtMonth.setText(model.getDateMonthName("month"));
            holder.txtEventTitle.setText(model.getEventTitle());
            holder.cardContent.setCardBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));

            // Listeners are set again on each bind and capture this row's final model, so a
            // recycled holder opens the event of the row it now shows.
            holder.cardContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFragmentFull(getParentFragmentManager(), new EventFragment(model,global_model), "EventFragment");
                }
            });

            holder.txtBookTickets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ticket list receives the same SidebarModel, this event's tickets and the
                    // string "ticket".
                    loadFragmentFull(getParentFragmentManager(), new TicketListFragment(global_model,model.getEventTicket(), "ticket"), "TicketListFragment");
                }
            });

        }

        @Override
        public int getItemCount() {
            return eventList.size();
        }

        /**
         * Holds one row's views; the constructor binds them through ButterKnife, so row_event_main
         * must contain all nine ids.
         */
        class ItemHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.linMonth)
            LinearLayout linMonth;

            @BindView(R.id.cardContent)
            CardView cardContent;

            @BindView(R.id.txtMonthTitle)
            TextView txtMonthTitle;

            @BindView(R.id.txtDate)
            TextView txtDate;

            @BindView(R.id.txtMonth)
            TextView txtMonth;

            @BindView(R.id.txtEventTitle)
            TextView txtEventTitle;

            @BindView(R.id.imgShare)
            ImageView imgShare;

            @BindView(R.id.imgAdd)
            ImageView imgAdd;

            @BindView(R.id.txtBookTickets)
            TextView txtBookTickets;


            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }



}
