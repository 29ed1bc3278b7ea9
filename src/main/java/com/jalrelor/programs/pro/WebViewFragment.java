/*
 * Shows one catalog link in a WebView with JavaScript enabled and sets the activity title to the
 * link's title. newInstance stores the title and URL as fragment arguments, onCreate reads them
 * back, and onCreateView loads the URL.
 */
package com.jalrelor.programs.pro;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class WebViewFragment extends Fragment {
    private String title;
    private String url;

    /**
     * Putting the values in the arguments Bundle keeps them when the fragment manager recreates
     * the fragment.
     */
    public static WebViewFragment newInstance(ProgramCatalog.Link link) {
        WebViewFragment fragment = new WebViewFragment();

        Bundle args = new Bundle();
        args.putString("title", link.getTitle());
        args.putString("url", link.getUrl());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title and url stay null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        NullLogger.logIfNull(activity, "WebViewFragment","SetTitle");
        activity.setTitle(title);
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        // JavaScript is enabled before loadUrl, so the page's scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        return view;
    }
}
