// Stand-in for SmartRefreshLayout's OnRefreshListener: called when the user pulls the list down past the header.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
