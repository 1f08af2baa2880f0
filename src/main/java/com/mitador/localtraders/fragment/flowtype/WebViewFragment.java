/*
 * initView does all the work, once per view creation. It sets the header color and the title with
 * its fallback. It then either loads the model's URL with JavaScript enabled and the spinner
 * showing, or shows a toast with the spinner hidden.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.SliderInnerDataModel;

/**
 * Shows one web page inside the app. The title is the model's name, or its tab name when the name
 * is empty; the spinner shows until the page has finished loading.
 */
public class WebViewFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    /**
     * Supplied at construction; only its name, tab name and URL are read.
     */
    SliderInnerDataModel model;

    public WebViewFragment(SliderInnerDataModel model) {
        this.model = model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        // The binding also routes linBack to onBack.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        // A null or empty name falls back to the tab name, which is set as it is; a null shows as
        // empty text.
        if (model.getName() != null && !model.getName().isEmpty()) {
            txt_title.setText(model.getName());
        } else {
            txt_title.setText(model.getTabName());
        }
        // Selected state lets a marquee-ellipsized title scroll; the layout decides whether that
        // applies.
        txt_title.setSelected(true);

        if (model.getUrl() != null && !model.getUrl().isEmpty()) {
            // JavaScript is enabled only when there is a URL to load.
            webView.getSettings().setJavaScriptEnabled(true);
            // Links open inside this WebView; the spinner hides once the page has loaded.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    progress_bar.setVisibility(View.GONE);
                }
            });
            // The spinner is shown before loadUrl, so it stays up until onPageFinished hides it.
            progress_bar.setVisibility(View.VISIBLE);
            webView.loadUrl(model.getUrl());
        } else {
            // With no URL, the spinner is hidden at once, since no page will finish to hide it.
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(activity, getString(R.string.msg_website_url_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.linBack)
    @Override
    public void onBack() {
        // Pops this screen off the parent's back stack.
        getParentFragmentManager().popBackStack();
    }
}
