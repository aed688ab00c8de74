/*
 * Finds a named Bluetooth device by discovery, bonds and connects to it over RFCOMM, then waits
 * for the device to connect back and send one reading, which is parsed into a blood-pressure or
 * weight entity. pair() registers the receiver and starts discovery. The receiver starts a
 * ConnectThread, and its connected socket drives a type 1 DataObtainThread handshake. On an OK
 * reply the handler opens a waiting dialog, arms a five-minute timer and starts AcceptThread,
 * whose accepted sockets each get a type 2 DataObtainThread that requests, reads and parses the
 * record. Background threads report only through mHandler messages, which switch dialogs and
 * toasts and set the shared isFinish flag that pair() clears.
 */
package com.welvedex.omlbluetooth;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class OMLBluetoothUtil {

	/**
	 * Last device taken from a broadcast; each ACTION_FOUND or ACTION_BOND_STATE_CHANGED handled
	 * while isRecevicer is true overwrites it.
	 */
	private BluetoothDevice device;
	private boolean isRecevicer = true;  // 标示是否需要接收状态改变广播。
	/**
	 * Set once a name-matching device is seen and cleared by pair(); it keeps
	 * ACTION_DISCOVERY_FINISHED from reporting "not found" after a match.
	 */
	private boolean found;
	private AcceptThread acceptthread;
	private DataObtainThread mDataThread;  // 接收血压数据的线程
	private ProgressDialog progressDialog;   
	/**
	 * Latest connected socket: set by ConnectThread after connect(), then replaced by each socket
	 * AcceptThread accepts; the handler passes it to a new DataObtainThread.
	 */
	private BluetoothSocket socket;
	/**
	 * The standard Serial Port Profile UUID, used both for the outgoing socket and for the
	 * listening service record.
	 */
	private final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private String deviceName;
	private Context context;
	private Timer timer;
	// 固定应答命令
	byte[] sendCmd = {0x54,0x4F,0x4B,(byte)0xFF,(byte)0xFF};
	// 固定命令
	byte[] sendTZJCmd = {0x47,0x44,0x4E,0x30,0x30};
	// 读取数据固定命令
	byte[] sendCmd_GMD = {0x47,0x4D,0x44,0x00,0x00,0x00,0x00};
	// 类名
	private final String TAG = "bluetoothUtil";
	// 线程控制标识
	private boolean flag = true;
	// 是否完成标识
	public boolean isFinish = false;
	/**
	 * readData replaces these with new objects, so a caller must read the field again after
	 * completion rather than keep an earlier reference.
	 */
	public OMRONEntity entity = new OMRONEntity();
	public OMLWEIGHTEntity weight_entity = new OMLWEIGHTEntity();

	//	连接设备成功
	public static final int CLIENT_CONNECT_SUCCESS = 11;
	//	开始同步命令成功
	public static final int CLIENT_CONNECT_YES = 33;
	//  配对失败
	public static final int CLIENT_CONNECT_NO = 44;
	// 本次血压数据上传成功
	public static final int CLIENT_CONNECT_FNISH = 55;
	
	private static final int MESSAGE_READ = 200;
	private static final int UPLOAD_OK = 10000;
	private static final int UPLOAD_ERR = 20000;
	
	// 设置一个等待时长，检查ACCEPTTHREAD线程是否结束
	private final int CHECK_TIME = 5*60*1000;
	// 定时检查消息
	private final int TIMER_EXECUTE = 500;
	// 完成标识
	private final int FINISHTHREAD = 0x16;
	
	/**
	 * The adapter may be null, in which case pair() only shows a toast. Field initialisers run
	 * here, so mHandler binds to the looper of the constructing thread, which must have one.
	 */
	public OMLBluetoothUtil(String deviceName ,Context context,BluetoothAdapter mBluetoothAdapter) {
		this.deviceName = deviceName;
		this.context = context;
	    this.mBluetoothAdapter = mBluetoothAdapter;
	}

	// 线程检测
	private void checkThread(){
		// Runs on the Timer's own thread; posting TIMER_EXECUTE moves the thread check and the UI
		// work onto mHandler's thread.
		Message msg = new Message();
		msg.what = TIMER_EXECUTE;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Background threads reach the UI only through this handler; its cases run one at a time on
	 * its looper.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 数据上传失败
			case 0:
			{
				// What 0 is sent when the final OK after a data record is missing or wrong, or
				// when the acknowledgement write fails.
				Toast.makeText(context, "数据上传失败", Toast.LENGTH_LONG).show();
				isFinish = true;
				break;
			}
			// 上传数据超时
			case FINISHTHREAD:
			{
				// Posted by AcceptThread.cancel() after it closes the server socket; it also
				// unregisters the receiver that pair() registered.
				if (progressDialog != null)
					progressDialog.dismiss();
				Toast.makeText(context, "上传数据超时", Toast.LENGTH_LONG).show();
				unRegisterReceiver();
				break;
			}
			// 接收血压数据
			case CLIENT_CONNECT_SUCCESS:
			{
				// Type 1 runs only the handshake on the outgoing connection. The thread is held in
				// a local variable, so mDataThread keeps its previous value.
				if (socket != null) {
					Log.i(TAG, "manageConnectedSocket!=null");
					DataObtainThread mDataThread = new DataObtainThread(socket,1);
					mDataThread.start();
				}
				break;
			}
			case MESSAGE_READ:
				if (socket != null) {
					Log.i(TAG, "manageConnectedSocket!=null");
					// Each socket accepted by AcceptThread gets its own type 2 thread, which reads
					// one record.
					mDataThread = new DataObtainThread(socket,2);
					mDataThread.start();
				}
				break;
			// 开始同步命令成功
			case CLIENT_CONNECT_YES:
			{
			
				if (progressDialog != null && progressDialog.isShowing())//如果正在加载，则关闭progressBar
					progressDialog.dismiss();
				Toast.makeText(context, "配对成功,可以上传数据了", Toast.LENGTH_LONG).show();
				
				// Replaces the search dialog with a cancelable waiting dialog that stays up until
				// success, timeout or FINISHTHREAD dismisses it.
				progressDialog = ProgressDialog.show(context, "","正在等待数据上传", true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(true);
				
				// One-shot: fires CHECK_TIME ms later unless AcceptThread or TIMER_EXECUTE cancels
				// the timer first.
				timer = new Timer();					
				timer.schedule(new TimerTask

				(){
					public void run (){
						checkThread();
					}
				}, CHECK_TIME);
				
				// Listening starts only after the handshake got OK; data then arrives on a
				// connection opened by the device.
				acceptthread = new AcceptThread();
				acceptthread.start();
				
				
				break;
			}
			// 开始同步命令发送失败
			case CLIENT_CONNECT_NO:
			{
				Toast.makeText(context, "配对失败", Toast.LENGTH_LONG).show();
				isFinish = true;
				break;
			}
			// 本次血压数据上传成功
			case CLIENT_CONNECT_FNISH:
			{
				if (progressDialog != null)
					progressDialog.dismiss();
				Toast.makeText(context, "数据上传成功", Toast.LENGTH_LONG).show();
				// Clearing flag ends AcceptThread's loop. Closing the server socket below also
				// unblocks a pending accept(), which throws, so the thread nulls acceptthread and
				// exits.
				flag = false;
				isFinish = true;
				try {
					AcceptThread t = acceptthread;
					if (t != null && t.bluetoothServerSocket != null)
						t.bluetoothServerSocket.close();
				} catch (IOException e) {
					isFinish = true;
				}
				break;
			}
			case TIMER_EXECUTE:
			{
				if (acceptthread == null)
					break;
				// A thread blocked in accept() reports RUNNABLE. During its 3-second sleep it
				// reports TIMED_WAITING, and once ended it reports TERMINATED, so only a thread
				// still waiting for a connection is stopped here.
				System.out.println("1执行timer,acceptthread.getState()=" + acceptthread.getState().toString());
				// 线程仍在等待连接
				if(acceptthread.getState().toString().equals("RUNNABLE"))
				{
					// stopThread(true) clears threadFlag; cancel() then closes the server socket
					// and posts FINISHTHREAD, which ends the wait on the UI.
					acceptthread.stopThread(true);
					isFinish = true;
					timer.cancel();
					acceptthread.cancel();
				}
				break;
			}
			}
		}
	};

	// 创建BroadcastReceiver，来接收广播
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// ACTION_FOUND, ACTION_BOND_STATE_CHANGED and ACTION_DISCOVERY_FINISHED are acted on;
			// the other registered actions fall through.
			if (isRecevicer) {
				if (BluetoothDevice.ACTION_FOUND.equals(action)) { //如果是找到蓝牙设备的广播
					// isRecevicer turns false once ConnectThread connects or fails, so later
					// broadcasts are ignored.
					device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					if (device==null){
						System.out.println("未搜索到对应的蓝牙设备");
					} else {
						System.out.println(device.getName()+ "deviceName=" + deviceName);
						// Names are compared ignoring case; a device that reports no name never
						// matches.
						if (device.getName() != null && device.getName().equalsIgnoreCase(deviceName)) { // 经过比较如果找到所要配对的蓝牙。
							found = true;
							try {												
								// Three paths: already bonding, so wait for the bond and then
								// connect; not bonded, so request a bond and wait if the request
								// was accepted; bonded, or the bond request was refused, so
								// connect at once.
								if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
									Toast.makeText(context, "正在配对...", Toast.LENGTH_SHORT).show();
									new ConnectThread(device, true).start();
								} else {
									if (device.getBondState() == BluetoothDevice.BOND_NONE) {
										// createBond is called by reflection and its Boolean
										// result is unboxed; an exception from either step lands
										// in the catch below and marks the run finished.
										Boolean retValue = (Boolean) BluetoothDevice.class.getMethod("createBond").invoke(device);
										if(retValue){
											
											new ConnectThread(device ,true).start();
											// Returning here keeps the fallback below from
											// starting a second ConnectThread for the same device.
											return;
										}
									}
									new ConnectThread(device, false).start();
								}
							} catch (Exception e) {
								e.printStackTrace();
									isFinish = true;
							}
						}
					}
				} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) { //配对请求完成的广播
					// Same name match as ACTION_FOUND, but a BONDING device only gets a toast and
					// a BONDED one starts nothing; a bond change for any other device name reports
					// "not found".
					device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					System.out.println(device.getName() + "deviceName="	+ deviceName);
					if (device.getName() != null && device.getName().equalsIgnoreCase(deviceName)) { // 经过比较如果找到所要配对的蓝牙。	
						try {												
								if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
									Toast.makeText(context, "正在配对...", Toast.LENGTH_SHORT).show();
								} else {
									if (device.getBondState() == BluetoothDevice.BOND_NONE) {
										Boolean retValue = (Boolean) BluetoothDevice.class.getMethod("createBond").invoke(device);
										if(retValue){
											
											new ConnectThread(device ,true).start();
											return;
										}
									}
									if (device.getBondState() != BluetoothDevice.BOND_BONDED)
										new ConnectThread(device, false).start();
									}
							} catch (Exception e) {
								e.printStackTrace();
									isFinish = true;
							}
						} else {
							Toast.makeText(context, "未搜索到对应的蓝牙设备..",Toast.LENGTH_LONG).show();
							if (progressDialog != null && progressDialog.isShowing())//如果正在加载，则关闭progressBar
								progressDialog.dismiss();
						}	
				} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action) && !found) {
					// Reached only when discovery ended without a name match, because found stays
					// true after one.
					Toast.makeText(context, "未搜索到对应的蓝牙设备..",Toast.LENGTH_LONG).show();
					if (progressDialog != null && progressDialog.isShowing())//如果正在加载，则关闭progressBar
						progressDialog.dismiss();
				}
			}
		}
	};
	private BluetoothAdapter mBluetoothAdapter;

	/**
	 * Resets the per-run flags before registering, so every call starts clean. The receiver is
	 * registered on each call and is removed only by unRegisterReceiver, which the FINISHTHREAD
	 * case calls.
	 */
	public void pair() {
		isFinish = false;
		isRecevicer = true;
		found = false;
		if (mBluetoothAdapter == null) {
			Toast.makeText(context, "mBluetoothAdapter==null", Toast.LENGTH_LONG).show();
		} else {
			//开启dialog，显示搜索提示
			progressDialog = ProgressDialog.show(context, "", "搜索蓝牙配对中...", true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
			// 注册广播接收  
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(BluetoothDevice.ACTION_FOUND);//用BroadcastReceiver来取得搜索结果  
			intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
			intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
			intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			context.registerReceiver(receiver, intentFilter);
			// startDiscovery returns at once; results arrive at receiver as ACTION_FOUND
			// broadcasts.
			mBluetoothAdapter.startDiscovery();
		}
	}

	public void unRegisterReceiver() {
		// Context.unregisterReceiver throws IllegalArgumentException if receiver is not currently
		// registered.
		context.unregisterReceiver(receiver);// 注销广播
	}

	/**
	 * Waits for bonding if asked, then opens an insecure RFCOMM client socket to the device's SPP
	 * service and reports the result through mHandler.
	 */
	class ConnectThread extends Thread {
		private final BluetoothDevice mmDevice;
		private boolean isBonding;
		private BluetoothSocket mmSocket =null;

		public ConnectThread(BluetoothDevice device,boolean isBonding) {
			System.out.println("ConnectThread实例化");
			mmDevice = device;
			this.isBonding=isBonding;
		}

		public void run() {
			System.out.println("ConnectThread运行");
			// Polls every 50 ms. wasBonding records that BONDING was seen; a later state other
			// than BONDED, such as BOND_NONE after a refused pairing, ends the thread. Until
			// BONDING is seen, any other state keeps it polling.
			if (isBonding){
				//配对用时
				long PairDuration = SystemClock.elapsedRealtime();
				boolean wasBonding = false;
				int state;
				//设备状态还不是配对成功
				while ((state = mmDevice.getBondState()) != BluetoothDevice.BOND_BONDED) {
					if (state == BluetoothDevice.BOND_BONDING)
						wasBonding = true;
					else if (wasBonding) {
						isFinish = true;
						return;
					}
					//线程休眠50ms
					SystemClock.sleep(50);
				}
				//配对用时
				PairDuration = SystemClock.elapsedRealtime() - PairDuration;
				Log.d(TAG, "配对成功，耗时-" + PairDuration + "ms");
			}
			try {
		
				// If the reflective call fails, mmSocket stays null, the connect step is skipped
				// and no message is posted.
				Method m = BluetoothDevice.class.getMethod("createInsecureRfcommSocketToServiceRecord",UUID.class);
				mmSocket = (BluetoothSocket) m.invoke(mmDevice, SPP_UUID);
			} catch (Exception e) {
				isFinish = true;
				e.printStackTrace();
			}
			mBluetoothAdapter.cancelDiscovery();
			try {
				if (mmSocket != null) {
					// Blocks until the connection is made or fails; a failure posts
					// CLIENT_CONNECT_NO, which shows a toast and sets isFinish.
					mmSocket.connect();// 尝试连接
					System.out.println("已连接到设备");
					if(mmSocket != null){//连接
						socket=mmSocket;
						isRecevicer = false; 
						mHandler.sendEmptyMessage(CLIENT_CONNECT_SUCCESS);
					}
				}
			} catch (IOException connectException) {
				mHandler.sendEmptyMessage(CLIENT_CONNECT_NO);
				isRecevicer = false;
				connectException.printStackTrace();
				return;
			}
		}

		public void cancel() {
			try {
				// Closing the socket makes a connect() that is still blocked in run() throw.
				mmSocket.close();
			} catch (IOException e) {
				isFinish = true;
			}
		}
	}
	/**
	 * 传输数据
	 * 
	 */
	class ConnectedThread extends Thread {
		private final BluetoothSocket mmSocket;
		private final InputStream mmInStream;
		private final OutputStream mmOutStream;

		public ConnectedThread(BluetoothSocket socket) {
			System.out.println("ConnectedThread实例化");
			mmSocket = socket;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;
			// Get the input and output streams, using temp objects because
			// member streams are final
			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			} catch (IOException e) {
				isFinish = true;
			}

			// If getting a stream failed, isFinish is set and the member keeps the null from the
			// temporary.
			mmInStream = tmpIn;
			mmOutStream = tmpOut;
		}

		public void run() {
			System.out.println("ConnectedThread运行");
			byte[] buffer = new byte[5]; // buffer store for the stream
			int bytes; // bytes returned from read()
			// Keep listening to the InputStream until an exception occurs
			while (true) {
				try {
					// Read from the InputStream
					bytes = mmInStream.read(buffer);

					// Only the byte count is logged; the loop exits through the IOException path
					// alone.
					System.out.println(bytes + "");

				} catch (IOException e) {
					isFinish = true;
					break;
				}
			}
		}

		public void write(byte[] bytes) {
			try {
				mmOutStream.write(bytes);
			} catch (IOException e) {
				isFinish = true;
			}
		}

		public void cancel() {
			try {
				mmSocket.close();
			} catch (IOException e) {
				isFinish = true;
			}
		}
	}

	/**
	 * Listens as an insecure RFCOMM server under the adapter's name and SPP_UUID and hands each
	 * accepted socket to the handler, until flag or threadFlag stops it or accept() fails.
	 */
	private class AcceptThread extends Thread {
		private BluetoothServerSocket bluetoothServerSocket;
		private  BluetoothSocket socket = null;
		// 线程控制标识
		private boolean threadFlag = true;
		
		private AcceptThread() {
			try {
				Method listener = BluetoothAdapter.class.getMethod("listenUsingInsecureRfcommWithServiceRecord", String.class, UUID.class);
				// If the reflective call fails, bluetoothServerSocket stays null, so run() exits
				// at once without accepting.
				bluetoothServerSocket = (BluetoothServerSocket) listener.invoke(mBluetoothAdapter, mBluetoothAdapter.getName(),SPP_UUID);
			} catch (Exception e) {
				e.printStackTrace();
				isFinish = true;
			}

		}
		
		/**
		 * stopThread(true) clears threadFlag and stopThread(false) leaves it true; the loop checks
		 * it only after an accept returns and the following sleep ends.
		 */
		public void stopThread(boolean s){
			threadFlag = false;
			if (!s)
				threadFlag = true;
		}		

		public void run() {
			// flag is the outer field cleared by CLIENT_CONNECT_FNISH, so after a successful
			// record the loop stops at its next check.
			while (flag && bluetoothServerSocket != null){
				// Keep listening until exception occurs or a socket is returned
				try {
					Log.i(TAG, "AcceptThread run");
					Log.i(TAG, "已配对，等待访问....");
					// Blocks until a device connects. Closing the server socket from another
					// thread makes it throw, which is how CLIENT_CONNECT_FNISH and cancel() end
					// this thread.
					socket = bluetoothServerSocket.accept();
					Log.i(TAG, "socket=" + socket);
					Log.i(TAG, "mmServerSocket");
				} catch (IOException e) {
					// With acceptthread cleared, a later TIMER_EXECUTE skips its check.
					acceptthread = null;
					Log.i(TAG, "AcceptThread run err");
					e.printStackTrace();
					isFinish = true;
					break;
				}
				Log.i(TAG, socket + "=========");
				if (socket != null) {
					// 管理已连接的通讯连接
					manageConnectedSocket(socket);
				}
				try {
					// Pauses 3000 ms before checking the stop flag and accepting again.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					isFinish = true;
				}
				
				// After the first accepted connection the timeout is cancelled; calling
				// Timer.cancel again later has no effect.
				timer.cancel();
				if(!threadFlag)
				{
					cancel();
					break;
				}
								
			}
		}

		private synchronized void manageConnectedSocket(BluetoothSocket socket) {
			Log.i(TAG, "manageConnectedSocket");
			// The outer socket field is set before MESSAGE_READ is posted, so the handler finds
			// the new socket when it runs.
			OMLBluetoothUtil.this.socket = socket;
			mHandler.sendEmptyMessage(MESSAGE_READ);
		}


		/** Will cancel the listening socket, and cause the thread to finish */
		public void cancel() {
			try {
				// FINISHTHREAD is posted only if the close succeeds; a failed close only sets
				// isFinish.
				bluetoothServerSocket.close();
				// 通知UI 结束等待
				mHandler.sendEmptyMessage(FINISHTHREAD);
			} catch (IOException e) {
				isFinish = true;
			}
		}
	}

	/**
	 * 数据接收处理的线程
	 * 
	 */
	private class DataObtainThread extends Thread {
		private final BluetoothSocket mmSocket;
		private final InputStream mmInStream;
		private final OutputStream mmOutStream;
		/**
		 * 1 means a handshake on the outgoing connection, answered with CLIENT_CONNECT_YES or
		 * CLIENT_CONNECT_NO; any other value fetches one record on an accepted connection.
		 */
		private final Integer type;

		public DataObtainThread(BluetoothSocket socket ,Integer type) {
			Log.i(TAG, "DataObtainThread");
			mmSocket = socket;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;
			this.type = type;
			// Get the input and output streams, using temp objects because
			// member streams are final
			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			} catch (IOException e) {
				isFinish = true;
			}

			mmInStream = tmpIn;
			mmOutStream = tmpOut;
		}

		public void run() {
			byte[] buffer = new byte[5]; // buffer store for the stream
			try {
				// 控制接收
				byte[] msg = new byte[2];
				if (mmInStream.read(buffer) != -1) {
					Log.i(TAG, "read-----" + buffer[0]+"--"+buffer[1]+"--"+buffer[2]+"--"+buffer[3]+"--"+buffer[4]);
					// Each exchange starts with this fixed five-byte greeting from the device; any
					// mismatch skips straight to cancel() without a reply.
					if (buffer[0] == 82 && buffer[1] == 69&& buffer[2] == 65 && buffer[3] == 68&& buffer[4] == 89) {
						if(type==1){
							try {
								Log.i(TAG, "write-----配对");
								mmOutStream.write(sendCmd);
								Log.i(TAG, "sleep-----" + "500");
								Thread.sleep(500);
							} catch (Exception e) {
								// A failed write or interrupted sleep reports failure but still
								// goes on to read the reply below.
								mHandler.sendEmptyMessage(CLIENT_CONNECT_NO);
								e.printStackTrace();
							}
							// 判断是否接收完成
							if (mmInStream.read(msg) != -1) {
								Log.i(TAG, "read-----" + msg[0]+ "--" + msg[1]);
								if (msg[0] == 79 && msg[1] == 75) {
									// 如果接收到 OK 发消息通知UI
									mHandler.sendEmptyMessage(CLIENT_CONNECT_YES);
								} else {
										mHandler.sendEmptyMessage(CLIENT_CONNECT_NO);
								}
							}

						}
						else{
							
							try {
								Log.i(TAG, "write-----配对");
								mmOutStream.write(sendCmd_GMD);
								Log.i(TAG, "sleep-----" + "500");
								Thread.sleep(500);
							} catch (Exception e) {
								isFinish = true;
								e.printStackTrace();
							}
							byte num[];
							// Record length depends on the model name: 18 bytes for HEM-7081-IT
							// and 35 for any other name, matching the offsets that readData uses.
							if (deviceName.equals("HEM-7081-IT"))
								num = new byte[18];
							else
								num = new byte[35];
							long readDuration = SystemClock.elapsedRealtime();
							int iread = mmInStream.read(num);
							// The record may come in several chunks: read on until it is whole
							// or the stream ends.
							while (iread != -1 && iread < num.length) {
								// Reads into the unfilled tail; for example, after 10 of 18 bytes
								// it asks for the remaining 8 at offset 10.
								int more = mmInStream.read(num, iread, num.length - iread);
								if (more == -1) {
									break;
								}
								iread += more;
							}
							readDuration = SystemClock.elapsedRealtime() - readDuration;
							// Pads the read phase to at least 200 ms before acknowledging; for
							// example, 150 ms of reading adds a 50 ms sleep.
							if (readDuration < 200){
								SystemClock.sleep(200-readDuration);
							}
							// Parsing runs whenever the first read returned data, even if the
							// stream ended before the record was full; bytes never read stay zero.
							if (iread != -1) {
								readData(num);								
							}
							
							// num is always set above, so the acknowledgement and the final OK
							// check run even when nothing was read.
							if (num != null) {
								try {
									Log.i(TAG, "write-----配对");
									mmOutStream.write(sendCmd);
									Log.i(TAG, "sleep-----" + "500");
									Thread.sleep(500);
								} catch (Exception e) {
									mHandler.sendEmptyMessage(0);
									e.printStackTrace();
								}
								// 判断是否接收完成
								if (mmInStream.read(msg) != -1) {
									Log.i(TAG, "read-----" + msg[0]+ "--" + msg[1]);
									if (msg[0] == 79 && msg[1] == 75) {
										// 如果接收到 OK 发消息通知UI
										mHandler.sendEmptyMessage(CLIENT_CONNECT_FNISH);
									} else {
										mHandler.sendEmptyMessage(0);
									}
								}
							}							
						}

					}
				}
				// Closes the streams and socket after either type of exchange; an IOException goes
				// to the catch instead, which only sets isFinish.
				cancel();
			} catch (IOException e) {
				Log.i(TAG, "DataObtainThread err");
				e.printStackTrace();
				isFinish = true;
			}
		}
		
		//解析血压或体重数据
		private void readData(byte[] num){
			// Works on the hex string, two characters per byte, so substring(2k, 2k+2) is byte k.
			String data_str = bytesToHexString(num);
			System.out.println(bytesToHexString(num));					
			if (deviceName.equals("HEM-7081-IT"))
				{
					// Byte 3 is the user slot: 41 becomes A, 42 becomes B, and any other value
					// stays as its two hex digits.
					String uNo = data_str.substring(6, 8);
					if (uNo.equals("41"))
						uNo = "A";
					else if (uNo.equals("42"))
						uNo = "B";
					String yy = data_str.substring(8, 10);
					int yy_int = parseData(yy);
					// The year byte is an offset from 2001.
					yy = (2001 + yy_int) + "";
					/** 解析月 */
					String mouth = data_str.substring(10, 12);
					int mouth_int = parseData(mouth);
					// Month, day, hour, minute and second are each converted from hex and
					// zero-padded to two digits; for example, 0a gives 10 and 09 gives 09.
					if (mouth_int < 10)
						mouth = "0" + mouth_int;
					else
						mouth = mouth_int + "";
					/** 解析天 */
					String dd = data_str.substring(12, 14);
					int dd_int = parseData(dd);
					if (dd_int < 10)
						dd = "0" + dd_int;
					else
						dd = dd_int + "";
					/** 解析时 */
					String hh = data_str.substring(14, 16);
					int hh_int = parseData(hh);
					if (hh_int < 10)
						hh = "0" + hh_int;
					else
						hh = hh_int + "";
					/** 解析分 */
					String mm = data_str.substring(16, 18);
					int mm_int = parseData(mm);
					if (mm_int < 10)
						mm = "0" + mm_int;
					else
						mm = mm_int + "";
					/** 解析秒 */
					String ss = data_str.substring(18, 20);
					int ss_int = parseData(ss);
					if (ss_int < 10)
						ss = "0" + ss_int;
					else
						ss = ss_int + "";
					/** 解析单位 */
					String ubp = "mmHg";

					/** 解析高压 */
					String sys = data_str.substring(22, 26);
					// Systolic spans two bytes, 11 and 12; for example, 0078 gives 120. Byte 10 is
					// skipped.
					sys = (parseData(sys)) + "";
					/** 解析低压 */
					String dia = data_str.substring(26, 28);
					// Diastolic is byte 13 and pulse is byte 14, one byte each, so neither exceeds
					// 255; the status in bytes 15–16 stays as raw hex text.
					dia = (parseData(dia)) + "";
					/** 解析脉率 */
					String pul = data_str.substring(28, 30);
					pul = (parseData(pul)) + "";
					/** 解析状态 */
					String sta = data_str.substring(30, 34);
					/** 实体类赋值 */
					entity = new OMRONEntity(uNo,yy, mouth, dd, hh, mm, ss, ubp,  sys, dia, pul, sta, "");
				}
				else
				{
					// These fields are three hex digits (12 bits) each, starting at character 24,
					// so they straddle byte boundaries; parseDoubleData reads them as tenths, for
					// example 2ee gives 750 and then 75.0.
					String Weight =  data_str.substring(24, 27);
					Weight = parseDoubleData(Weight) + "";
					String Height =  data_str.substring(27, 30);
					Height = parseDoubleData(Height) + "";
					String BMI =  data_str.substring(30, 33);
					BMI = parseDoubleData(BMI) + "";
					String BFR =  data_str.substring(33, 36);
					BFR = parseDoubleData(BFR) + "";
					String BME =  data_str.substring(36, 39);
					BME = parseDoubleData(BME) + "";
					String VFL =  data_str.substring(39, 42);
					VFL = parseDoubleData(VFL) + "";
					// BA is two hex digits read as a whole number; characters 44–55 are skipped
					// before SMRwb.
					String BA =  data_str.substring(42, 44);
					BA = parseData(BA) + "";
					String SMRwb =  data_str.substring(56, 59);
					SMRwb = parseDoubleData(SMRwb) + "";
					weight_entity = new OMLWEIGHTEntity(Weight, Height, BMI, BFR, BME, VFL, BA, SMRwb);
				}
		}

		public void cancel() {
			try {
				// Closes the input, then the output, then the socket; if one close throws, the
				// later ones are skipped and only isFinish is set.
				mmInStream.close();
				mmOutStream.close();
				mmSocket.close();
				System.gc();
				Log.d(TAG, "Socket shutdown");
			} catch (IOException e) {
				isFinish = true;
			}
		}
	}
	
	/** 
	  * 将字节转换成Hex字符串
	  * @param src 源数据 
	  * @return Hex字符串 */
	 public static String bytesToHexString(byte[] src){   
	     StringBuilder stringBuilder = new StringBuilder("");  
	     // Null or empty input gives null, not an empty string.
	     if (src == null || src.length <= 0) {  
	         return null;  
	     }  
	     for (int i = 0; i < src.length; i++) {  
	         // Masking with 0xFF maps signed bytes to 0–255, so (byte)0xFF = -1 gives 255 and then
	         // ff. Values below 16 get a leading 0, so 5 gives 05, and every byte yields two
	         // lowercase characters.
	         int v = src[i] & 0xFF;  
	         String hv = Integer.toHexString(v);  
	         if (hv.length() < 2) {  
	             stringBuilder.append(0);  
	         }  
	         stringBuilder.append(hv);  
	     }  
	     return stringBuilder.toString();  
	} 
	 
	 /** 解析成10进制 */
	 private int parseData(String hh) {
		 // Accepts upper- or lowercase hex; a non-hex string throws NumberFormatException, which
		 // readData does not catch.
		 int aa = Integer.parseInt(hh, 16);
		 return aa;
	 }
	 
	 private double parseDoubleData(String hh) {
		 // Reads the hex value as tenths; for example, 1f4 gives 500 and then 50.0.
		 double aa = Integer.parseInt(hh, 16)/10.0;
		 return aa;
	 }

}
