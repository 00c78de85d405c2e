// Stand-in for the uni-app runtime's UniModule (not served here): the base of a native module.
// The host sets mWXSDKInstance before it calls a @UniJSMethod.
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {
    public UniSDKInstance mWXSDKInstance;
}
