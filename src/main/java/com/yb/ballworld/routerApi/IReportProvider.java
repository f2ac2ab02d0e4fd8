package com.yb.ballworld.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The report service a room may be given through the router. */
public interface IReportProvider extends IProvider {
}
