/*
 * Shows the PDF entries of the SidebarModel passed to the constructor in a RecyclerView, under a
 * header bearing the sidebar name. initView pulls the entry list from the model's details once.
 * The adapter reads that same list for both its count and its rows. A tapped row hands the entry's
 * name and file to MainActivity.onDocDownloadClick.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.SliderInnerDataModel;

import java.util.List;

/**
 * Lists one sidebar item's PDF files by name. Tapping a row downloads the file (or opens the copy
 * already saved) through MainActivity.
 */
public class PdfFragment extends BaseFragment {
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rvPdf)
    RecyclerView rvPdf;

    /**
     * Supplied at construction and read only in initView, for the title and the entry list.
     */
    SidebarModel global_model;
    /**
     * Taken from the model's details in initView; the adapter reads it but never changes it.
     */
    List<SliderInnerDataModel> pdfList;

    public PdfFragment(SidebarModel global_model) {
        this.global_model = global_model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pdf, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(global_model.getSidebarName());
        // Selected state is what lets a marquee-ellipsized TextView scroll a long title; the
        // layout decides whether that applies.
        txt_title.setSelected(true);
        // Must run before the adapter is set, since getItemCount reads pdfList.
        pdfList = global_model.getSidebarDetailsModel().getData();
        rvPdf.setLayoutManager(new LinearLayoutManager(activity));
        rvPdf.setAdapter(new PdfAdapter());
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.ItemHolder> {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_pdf, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final SliderInnerDataModel model = pdfList.get(position);
            holder.txtName.setText(model.getName());
            // A new listener is set on every bind, so a recycled row opens the entry it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry's "file" is the PDF's URL; its name names the saved file.
                    ((MainActivity) activity).onDocDownloadClick(model.getName(), model.getFile());
                }
            });
        }

        @Override
        public int getItemCount() {
            return pdfList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtName)
            TextView txtName;

            public ItemHolder(View itemView) {
                super(itemView);
                // Creates the ItemHolder binding that fills txtName.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
