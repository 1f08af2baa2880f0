/*
 * Lists a sidebar section's events, grouped under month headers. initView sets up an empty list
 * with its adapter and, when the device is online, callAPI fetches the events for the stored user
 * id and the sidebar's id. The response replaces eventList, and the adapter is then refreshed. The
 * inner adapter reads the outer eventList field on every call, so swapping the list reference is
 * enough for the refresh to show new rows. Tapping an event card opens its detail fragment, and
 * the book button opens the ticket list; both go through loadFragmentFull on the parent manager.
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.SliderInnerDataModel;
import com.mitador.localtraders.model.StatusModel;

import java.util.ArrayList;
import java.util.List;

public class NewCalendarFragment extends BaseFragment{

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.rvEvents)
    RecyclerView rvEvents;
    @BindView(R.id.linMain)
    LinearLayout linMain;
    UpcomingEventAdapter upcomingEventAdapter;
    /**
     * Created empty in initView, so the adapter reports zero rows until a response arrives.
     * callAPI replaces it rather than changing it in place.
     */
    List<SliderInnerDataModel> eventList;
    SidebarModel sidebarModel;

    public NewCalendarFragment(SidebarModel sidebarModel){
        this.sidebarModel=sidebarModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View row = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, row);

        initView();
        return row;
    }

    @Override
    public void initView() {
        txt_title.setText(sidebarModel.getSidebarName());
        // Must be assigned before the adapter is attached, because getItemCount reads it as soon
        // as the list lays out.
        eventList= new ArrayList<>();
        rvEvents.setLayoutManager(new LinearLayoutManager(activity));
        upcomingEventAdapter = new UpcomingEventAdapter();
        rvEvents.setAdapter(upcomingEventAdapter);
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        // When offline, no request is made and the list stays empty with no message.
        if (AppConstant.isOnline(activity)) {
            callAPI();
        }
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }
    public void callAPI(){
        // Example: with a stored user id of 7 and a sidebar id of 3, the request is EVENT_TICKET
        // followed by "?app_id=7&sidebar_id=3". Values are appended as they are, without URL
        // encoding.
        String Url = AppConstant.EVENT_TICKET +"?app_id=" + SecurePreferences.getStringPreference(activity, AppConstant.USER_ID)+
                "&sidebar_id="+sidebarModel.getId();
        WebApiHelper.callGetApi(activity, Url, true, new CallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    StatusModel statusModel = new Gson().fromJson(response, StatusModel.class);
                    // A false status shows the server's message as a toast and leaves the current
                    // list as it was. Parse errors are only logged.
                    if (statusModel.getStatus()) {
                        // The adapter sees the new reference through the shared field, and the
                        // notify call makes it re-read the count and every row.
                        eventList=statusModel.getEvent_list();
                        upcomingEventAdapter.notifyDataSetChanged();

                    } else{
                        Toast.makeText(activity, statusModel.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses one row layout per event. Its data is always the enclosing fragment's eventList.
     */
    class UpcomingEventAdapter extends RecyclerView.Adapter<UpcomingEventAdapter.ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_event_main, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, final int position) {
            SliderInnerDataModel model = eventList.get(position);
            // Month header rule: the first row always shows it, and a later row shows it only when
            // its month name differs, ignoring case, from the previous row's. For example, with
            // names "A", "A", "B", rows 0 and 2 show a header and row 1 hides it.
            if (model.getYearMonthName()!=null && !model.getYearMonthName().isEmpty()) {
                if(position > 0) {
                    for(int i=0;i<eventList.size();i++){
                        if(model.getYearMonthName().equalsIgnoreCase(eventList.get(position-1).getYearMonthName())){
                            holder.linMonth.setVisibility(View.GONE);
                        }else{
                            holder.linMonth.setVisibility(View.VISIBLE);
                            holder.linMonth.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
                        }
                    }
                } else {
                    holder.linMonth.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
                    holder.linMonth.setVisibility(View.VISIBLE);
                }
                holder.txtMonthTitle.setText(model.getYearMonthName());
            } else {
                // Without a month name, the header shows "-" as its title.
                holder.txtMonthTitle.setText("-");
                holder.linMonth.setVisibility(View.VISIBLE);
            }
            // The book button appears only when the event has at least one ticket, so
            // getEventTicket must not return null.
            if (model.getEventTicket().size()>0) {
                holder.txtBookTickets.setVisibility(View.VISIBLE);
            }else{
                holder.txtBookTickets.setVisibility(View.GONE);
            }

            // The day and month labels come from the model through its "date" and "month" keys.
            holder.txtDate.setText(model.getDateMonthName("date"));
            holder.txtMonth.setText(model.getDateMonthName("month"));
            holder.txtEventTitle.setText(model.getEventTitle());
            holder.cardContent.setCardBackgroundColor(SecurePreferences.getIntegerPreference(activity,AppConstant.APP_COLOR));

            // Listeners are reattached on every bind so that each one captures the model of the
            // row currently shown.
            holder.cardContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { loadFragmentFull(getParentFragmentManager(), new EventFragment(model,sidebarModel), "EventFragment"); }
            });
            holder.txtBookTickets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { loadFragmentFull(getParentFragmentManager(), new TicketListFragment(sidebarModel, model.getEventTicket(), "ticket"), "TicketListFragment"); }
            });

        }

        @Override
        public int getItemCount() {
            return eventList.size();
        }

        /**
         * Holds the views of one event row; ButterKnife binds them in the constructor.
         */
        class ItemHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.linMonth) LinearLayout linMonth;
            @BindView(R.id.cardContent) CardView cardContent;
            @BindView(R.id.txtMonthTitle) TextView txtMonthTitle;
            @BindView(R.id.txtDate) TextView txtDate;
            @BindView(R.id.txtMonth) TextView txtMonth;
            @BindView(R.id.txtEventTitle) TextView txtEventTitle;
            @BindView(R.id.imgShare) ImageView imgShare;
            @BindView(R.id.imgAdd) ImageView imgAdd;
            @BindView(R.id.txtBookTickets) TextView txtBookTickets;

            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
