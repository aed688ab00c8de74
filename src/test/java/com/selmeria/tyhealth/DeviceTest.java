package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.tyhealth.activity.BluetoothActivity;
import com.selmeria.tyhealth.activity.BluetoothMesssage;
import com.selmeria.tyhealth.activity.EquipTestActivity;
import com.selmeria.tyhealth.activity.PortableEquipment;
import com.selmeria.tyhealth.activity.TestMeamActivity;
import com.selmeria.tyhealth.activity.WearableActivity;
import com.selmeria.tyhealth.entity.hut.Equiment;
import com.viewpagerindicator.TabPageIndicator;
import com.welvedex.omlbluetooth.OMLBluetoothUtil;

/** Portable and wearable devices, and the Bluetooth blood-pressure meter; a device's test items. */
public class DeviceTest extends AppTestBase {

	/** One stored reading as the meter sends it: user A, 2025-06-15 09:30:00, 128/82 mmHg, pulse 72. */
	private static final byte[] RECORD = { 0, 0, 0, 0x41, 0x18, 0x06, 0x0F, 0x09, 0x1E, 0x00, 0, 0x00, (byte) 0x80,
			0x52, 0x48, 0, 0, 0 };

	private static List<String> names(Activity a) {
		ListView list = a.findViewById(R.id.lv_slingle);
		waitUntil("the device list", () -> list.getAdapter() != null);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((Equiment) list.getAdapter().getItem(i)).getEquipmentName());
		}
		return names;
	}

	/**
	 * The meter stand-in, an HEM-7081-IT nearby: found by the phone's search, it takes the link the phone
	 * opens and, when told to, opens its own link to the phone's listening socket.
	 */
	private static BluetoothDevice meterFound(Activity screen) {
		BluetoothDevice meter = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:09:1F:12:34:56");
		shadowOf(meter).setName("HEM-7081-IT");
		shadowOf(meter).setBondState(BluetoothDevice.BOND_BONDED);
		screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, meter));
		return meter;
	}

	/** What the meter says on the link the phone opened to it, once it is up. */
	private static OMLBluetoothUtil meterAnswersLink(BluetoothActivity screen, String answer) throws IOException {
		OMLBluetoothUtil util = ReflectionHelpers.getField(screen, "omlUtil");
		waitUntil("the link to the meter", () -> ReflectionHelpers.getField(util, "socket") != null);
		BluetoothSocket link = ReflectionHelpers.getField(util, "socket");
		shadowOf(link).getInputStreamFeeder().write(("READY" + answer).getBytes());
		return util;
	}

	/** The screen waits 30 s after the tap before it reads the result: ends that wait now, and shows the result. */
	private static View result(BluetoothActivity screen) {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().endsWith("BluetoothActivity$MyThread")) {
				t.interrupt();
			}
		}
		return follow(screen, BluetoothMesssage.class).getWindow().getDecorView();
	}

	@Test
	public void meterReadingShows() throws Exception {
		login("13800000001", "123456");
		assertEquals(Arrays.asList("欧姆龙电子血压计", "掌上血糖仪"), names(start(PortableEquipment.class, new Intent())));
		WearableActivity wearable = start(WearableActivity.class, new Intent());
		assertEquals(Arrays.asList("欧姆龙电子血压计", "掌上血糖仪", "运动手环"), names(wearable));
		ListView list = wearable.findViewById(R.id.lv_slingle);
		ListAdapter rows = list.getAdapter();
		list.performItemClick(rows.getView(0, null, list), 0, 0);
		BluetoothActivity bt = follow(wearable, BluetoothActivity.class);
		assertEquals("欧姆龙电子血压计", text(bt.getWindow().getDecorView(), R.id.top_writetitle));

		// Bluetooth on, the user taps connect; the meter is found, pairs, then sends its reading.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		click(bt, R.id.tv_equiment);
		BluetoothDevice meter = meterFound(bt);
		OMLBluetoothUtil util = meterAnswersLink(bt, "OK");
		waitUntil("the phone to listen", () -> ReflectionHelpers.getField(util, "acceptthread") != null);
		BluetoothServerSocket listening = ReflectionHelpers.getField(ReflectionHelpers.getField(util, "acceptthread"),
				"bluetoothServerSocket");
		BluetoothSocket upload = shadowOf(listening).deviceConnected(meter);
		// The record comes in two chunks: the second is sent once the phone has read the first.
		shadowOf(upload).getInputStreamFeeder().write("READY".getBytes());
		shadowOf(upload).getInputStreamFeeder().write(Arrays.copyOf(RECORD, 9));
		InputStream in = upload.getInputStream();
		waitUntil("the first chunk read", () -> {
			try {
				return in.available() == 0;
			} catch (IOException e) {
				throw new AssertionError(e);
			}
		});
		shadowOf(upload).getInputStreamFeeder().write(Arrays.copyOfRange(RECORD, 9, RECORD.length));
		shadowOf(upload).getInputStreamFeeder().write("OK".getBytes());
		waitUntil("the upload to end", () -> "数据上传成功".equals(toast()));

		View reading = result(bt);
		assertEquals("H001", text(reading, R.id.bm_hosecode));
		assertEquals("128", text(reading, R.id.bm_gao));
		assertEquals("82", text(reading, R.id.bm_di));
		assertEquals("72", text(reading, R.id.bm_xinlv));
	}

	/** A meter that does not answer the pairing with OK is refused: the phone listens for no data and shows no reading. */
	@Test
	public void pairingRefused() throws Exception {
		login("13800000001", "123456");
		BluetoothActivity bt = start(BluetoothActivity.class,
				new Intent().putExtra("title", "欧姆龙电子血压计").putExtra("hosecode", "H001"));
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		click(bt, R.id.tv_equiment);
		meterFound(bt);
		OMLBluetoothUtil util = meterAnswersLink(bt, "NG");
		waitUntil("the refusal", () -> "配对失败".equals(toast()));
		assertNull(ReflectionHelpers.getField(util, "acceptthread"));
		assertEquals("", text(result(bt), R.id.bm_gao));
	}

	/** A device's test items, started as nothing opens them (extras id and name): the items ticked open one tab each. */
	@Test
	public void testItemTabs() {
		login("13800000001", "123456");
		EquipTestActivity items = start(EquipTestActivity.class,
				new Intent().putExtra("id", "D01").putExtra("name", "健康小屋一体机"));
		ListView list = items.findViewById(R.id.lv_slingle);
		waitUntil("the test items", () -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		list.performItemClick(first, 0, 0);
		// The ticked row's view, reused for an item not ticked, shows no tick.
		assertFalse(((CheckBox) list.getAdapter().getView(1, first, list).findViewById(R.id.image_dan)).isChecked());
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		click(items, R.id.btn_sures);
		TestMeamActivity tabs = follow(items, TestMeamActivity.class);
		ViewGroup strip = (ViewGroup) ((TabPageIndicator) tabs.findViewById(R.id.indicator)).getChildAt(0);
		assertEquals(2, strip.getChildCount());
		assertEquals("血压", ((TextView) strip.getChildAt(0)).getText().toString());
		assertEquals("身高体重", ((TextView) strip.getChildAt(1)).getText().toString());
		assertEquals("健康小屋一体机", text(tabs.getWindow().getDecorView(), R.id.top_title));
	}
}
