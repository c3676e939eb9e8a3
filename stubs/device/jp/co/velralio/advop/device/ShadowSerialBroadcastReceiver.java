/*
 * Makes the Robolectric host deliver ordered broadcasts to one receiver one after another, as
 * Android does. Robolectric hands a receiver the pending result of every ordered broadcast at the
 * moment it is sent, so a burst of them (the app's GET_STRING requests) left each delivery holding
 * the last one. Here the pending results wait in order and each delivery takes its own.
 */
package jp.co.velralio.advop.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicBoolean;

@Implements(BroadcastReceiver.class)
public class ShadowSerialBroadcastReceiver extends ShadowBroadcastReceiver {
	@RealObject
	private BroadcastReceiver real;
	private final Deque<BroadcastReceiver.PendingResult> pending = new ArrayDeque<>();

	@Implementation
	public void setPendingResult(BroadcastReceiver.PendingResult result) {
		pending.add(result);
	}

	@Override
	public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
		ReflectionHelpers.setField(real, "mPendingResult", pending.poll());
		super.onReceive(context, intent, abort);
	}
}
