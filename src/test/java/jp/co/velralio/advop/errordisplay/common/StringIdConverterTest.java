/*
 * Checks that StringIdConverter answers an unknown id with null, asks for it once by a GET_STRING
 * broadcast, then caches the reply and tells its listeners; setUp records each listener call as
 * "id=text" or "cleared" so the order of events can be compared.
 */
package jp.co.velralio.advop.errordisplay.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.velralio.advop.errordisplay.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class StringIdConverterTest {
	@Rule
	public FreshProcess app = new FreshProcess();
	private final List<String> events = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		StringIdConverter.getInstance().addListener(new StringIdConverter.IStringIdConvertListener() {
			@Override
			public void notifyUpdateString(long id, String convertedResult) {
				events.add(id + "=" + convertedResult);
			}

			@Override
			public void notifyAllStringsCleared() {
				events.add("cleared");
			}
		});
	}

	@Test
	public void replyWithBytesNotifiesAndIsCached() {
		// The first lookup misses; the wait lets the asynchronous reply arrive before the event
		// list is read.
		assertNull(convert(1003));
		app.device.waitMs(50);
		assertEquals(Arrays.asList("1003=ブラックトナーがなくなりました"), events);
		assertEquals("ブラックトナーがなくなりました", convert(1003));
		assertEquals(1, requests());
	}

	@Test
	public void replyWithoutBytesNotifiesNothingAndIsAskedAgain() {
		// A reply without text is not cached, so the second lookup asks again and the count
		// reaches 2.
		assertNull(convert(999));
		app.device.waitMs(50);
		assertNull(convert(999));
		app.device.waitMs(50);
		assertEquals(0, events.size());
		assertEquals(2, requests());
	}

	@Test
	public void localeChangeDropsTheCacheAndAsksAgain() {
		convert(1003);
		app.device.waitMs(50);
		app.device.locale();
		// Index 0 holds the first update, so the clear lands at index 1 and the refetched text at
		// index 2.
		assertEquals("cleared", events.get(1));
		assertNull(convert(1003));
		app.device.waitMs(50);
		assertEquals(2, requests());
		assertEquals("1003=ブラックトナーがなくなりました", events.get(2));
	}

	private String convert(long id) {
		return StringIdConverter.getInstance().convertId2String(app.device.app(), id);
	}

	private long requests() {
		return app.device.appBroadcasts().stream().map(Intent::getAction)
				.filter("jp.co.velralio.advop.legacy.GET_STRING"::equals).count();
	}
}
