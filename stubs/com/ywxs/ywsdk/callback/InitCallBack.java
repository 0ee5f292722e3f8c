package com.ywxs.ywsdk.callback;

/** Stand-in for the channel SDK com.ywxs.ywsdk (not served): the callback OperatorPlatform implements. */
public interface InitCallBack {
    void onInitSuccess();
    void onFail();
}
