package com.lormetor.meditation.Fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lormetor.meditation.R;

/**
 * About us tab: the bundled about-us page and a link that downloads the book from the server.
 */
public class AboutUsFragment extends Fragment {

    @BindView(R.id.webview_about_us)
    WebView webView;
    @BindView(R.id.main)
    CoordinatorLayout main;
    Unbinder unbinder;

    public AboutUsFragment() {
        // Required empty public constructor
    }

    /**
     * The parameters are not used; the signature matches the other tabs.
     */
    public static AboutUsFragment newInstance(String param1, String param2) {
        return new AboutUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about_us, container, false);
        unbinder = ButterKnife.bind(this, v);
        webView.loadUrl("file:///android_asset/html/about_us.html");
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Hands the book (book_url) to the system's DownloadManager, which saves it as
     * Downloads/book.pdf and shows its progress as a notification.
     */
    @OnClick(R.id.tv_download_book)
    public void download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(getString(R.string.book_url)));
        request.setTitle(getString(R.string.about_book_title));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "book.pdf");
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
        Snackbar.make(main, R.string.about_book_downloading, Snackbar.LENGTH_LONG).show();
    }
}
