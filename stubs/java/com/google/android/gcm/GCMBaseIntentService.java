// Stand-in for the GCM client library's GCMBaseIntentService: an IntentService that hands each intent
// it is started with to onMessage(); the other callbacks are the app's to override (nothing calls them here).
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
    protected GCMBaseIntentService(String... senderIds) { super("GCMIntentService"); }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onMessage(Context context, Intent intent);

    @Override
    protected void onHandleIntent(Intent intent) { if (intent != null) onMessage(this, intent); }
}
