/*
 * Bottom sheet that lists calendar events for one date. The creator supplies both the event list
 * and the date text through the constructor. onCreateView binds the views, shows the date as the
 * title and attaches the adapter. Each row shows an event's title, its start and end split into a
 * date and a time by AppConstant helpers, and its description. The back control dismisses the
 * sheet.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mitador.localtraders.R;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.model.SliderInnerDataModel;

import java.util.List;

public class CalendarEventBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.rvEvents)
    RecyclerView rvEvents;
    @BindView(R.id.txt_title)
    TextView txt_title;
    List<SliderInnerDataModel> eventList;
    String selected_date;

    /**
     * Both values are held in fields and read later by onCreateView and the adapter. eventList
     * must be non-null, since getItemCount calls size on it.
     */
    public CalendarEventBottomSheet(List<SliderInnerDataModel> eventList, String selected_date) {
        this.eventList = eventList;
        this.selected_date = selected_date;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_event_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        // The date string is displayed exactly as it was passed in, with no formatting.
        txt_title.setText(selected_date);
        rvEvents.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvEvents.setAdapter(new EventAdapter());
        return view;
    }

    /**
     * Reads the sheet's eventList and getActivity directly; one row is created per list entry.
     */
    class EventAdapter extends RecyclerView.Adapter<EventAdapter.ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_event, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            SliderInnerDataModel data = eventList.get(position);
            holder.txtTitle.setText(data.getEventTitle());
            // The start value is passed to two helpers: getddmmDate gives the date part and
            // getTime gives the time part. The end value is handled the same way.
            holder.txtStartDate.setText(AppConstant.getddmmDate(data.getEventStart()));
            holder.txtStartTime.setText(AppConstant.getTime(data.getEventStart()));
            holder.txtEndDate.setText(AppConstant.getddmmDate(data.getEventEnd()));
            holder.txtEndtime.setText(AppConstant.getTime(data.getEventEnd()));
            holder.txtDescription.setText(data.getDescription());
        }

        @Override
        public int getItemCount() {
            return eventList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtTitle)
            TextView txtTitle;
            @BindView(R.id.txtStartDate)
            TextView txtStartDate;
            @BindView(R.id.txtStartTime)
            TextView txtStartTime;
            @BindView(R.id.txtEndDate)
            TextView txtEndDate;
            @BindView(R.id.txtEndtime)
            TextView txtEndtime;
            @BindView(R.id.txtDescription)
            TextView txtDescription;


            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Wired to lin_back by the view binding; dismiss closes the bottom sheet.
     */
    @OnClick(R.id.lin_back)
    public void onCloseClick() {
        dismiss();
    }
}
