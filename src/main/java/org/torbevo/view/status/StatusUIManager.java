package org.torbevo.view.status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one status view (loading, empty, errors...) in place of a content view. The first show
 * wraps the content in a FrameLayout at its place in the parent; the content is hidden while a
 * status shows and comes back with clearStatus. A btn_retry in the status view calls the retry
 * callback.
 */
public class StatusUIManager {

    private final Map<String, Integer> layouts = new HashMap<>();
    private View content;
    private FrameLayout container;
    private View statusView;
    private Runnable retry;

    public StatusUIManager() {
        layouts.put(DefaultStatus.STATUS_LOADING, R.layout.su_view_loading);
        layouts.put(DefaultStatus.STATUS_EMPTY, R.layout.su_view_empty);
        layouts.put(DefaultStatus.STATUS_lOCAL_ERROR, R.layout.su_view_error_local);
        layouts.put(DefaultStatus.STATUS_NETOFF, R.layout.su_view_error_local);
        layouts.put(DefaultStatus.STATUS_SERVER_ERROR, R.layout.su_view_error_server);
        layouts.put(DefaultStatus.STATUS_LOGIC_FAIL, R.layout.su_view_error_server);
        layouts.put(DefaultStatus.STATUS_JOB_WANTED_EMPTY, R.layout.su_view_no_job);
        layouts.put(DefaultStatus.STATUS_RECRUIT_EMPTY, R.layout.su_view_no_jobintentions);
    }

    /**
     * The view the status views stand in for; it must be in a parent when a status is shown.
     */
    public StatusUIManager setContent(View content) {
        this.content = content;
        return this;
    }

    public StatusUIManager setOnRetryListener(Runnable retry) {
        this.retry = retry;
        return this;
    }

    /**
     * Keys without a layout of their own (e.g. no-login) show the empty view.
     */
    public void show(String key) {
        show(key, null);
    }

    /**
     * @param message replaces the text of textViewMessage when not null
     */
    public void show(String key, String message) {
        if (content == null || !wrapContent()) {
            return;
        }
        removeStatusView();
        Integer layout = layouts.get(key);
        statusView = LayoutInflater.from(content.getContext()).inflate(
                layout != null ? layout : R.layout.su_view_empty, container, false);
        TextView text = (TextView) statusView.findViewById(R.id.textViewMessage);
        if (text != null && message != null) {
            text.setText(message);
        }
        View retryButton = statusView.findViewById(R.id.btn_retry);
        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retry != null) {
                        retry.run();
                    }
                }
            });
        }
        container.addView(statusView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.setVisibility(View.INVISIBLE);
    }

    public void clearStatus() {
        removeStatusView();
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }

    private void removeStatusView() {
        if (statusView != null && statusView.getParent() != null) {
            ((ViewGroup) statusView.getParent()).removeView(statusView);
        }
        statusView = null;
    }

    /**
     * @return false when the content has no parent to show a status in
     */
    private boolean wrapContent() {
        if (container != null && content.getParent() == container) {
            return true;
        }
        if (!(content.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        container = new FrameLayout(content.getContext());
        container.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, params);
        return true;
    }
}
