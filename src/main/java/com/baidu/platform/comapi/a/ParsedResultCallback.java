/*
 * Forwards an HTTP result to the wrapped callback: failures pass through unchanged, and a
 * successful response string is first converted by a helper on the outer object.
 */
package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

class ParsedResultCallback extends HttpClient.ProtoResultCallback
{
    final a_2 outer;
    final a_2.a_3 callback;

    ParsedResultCallback(a_2 outer, a_2.a_3 callback)
    {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError httpstateerror)
    {
        callback.a(httpstateerror);
    }

    @Override
    public void onSuccess(String s)
    {
        callback.a(a_2.access$6900(outer, s));
    }
}
