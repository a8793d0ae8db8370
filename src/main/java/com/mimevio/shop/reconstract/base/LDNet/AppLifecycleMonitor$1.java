package com.mimevio.shop.reconstract.base.LDNet;

class AppLifecycleMonitor$1 implements AppLifecycleMonitor.AppFrontBackSwitchListener {
    final AppLifecycleMonitor monitor;

    AppLifecycleMonitor$1(AppLifecycleMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onFrontBackSwitch(int status) {
        // Only foreground switches start a network trace. Background switches are ignored.
        if ( status == FOREGROUND ) {
            NetTraceMonitor.startNetTrace();
        }
    }
}
