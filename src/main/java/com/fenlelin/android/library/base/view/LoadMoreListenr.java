/*
 * Callbacks for a paged list: item clicks by position, refresh, loading more and initRecType.
 */
package com.fenlelin.android.library.base.view;

import android.view.View;

/**
 * 分页底部加载
 */
public interface LoadMoreListenr {
     void onClick(View v, int position);
     void refresh();
     void loadMore();
      void initRecType();
}
