/*
 * Extends DataTransceiver with heartbeat supervision and with dispatch of incoming packets by
 * protocol. Every received packet or heartbeat refreshes a HeartBeatRecorder. When the recorder
 * reports a failure, the output stream is closed and then the transceiver. Client instances send
 * heartbeats on one static SoftTimer, while server instances echo heartbeat packets back. Other
 * packets go, by protocol type and a type field, to empty hooks that subclasses override. request,
 * post and response build packets with PeerUtils carrying a marker for each kind. onDisconnected
 * stops the recorder and the sender task.
 */
package novj.publ.net.speer;

import novj.platform.vxkit.common.easypluto.contract.ScreenManageContract;
import novj.publ.net.IChannel;
import novj.publ.net.router.common.RouterUtils;
import novj.publ.net.tcp.HeartBeatRecorder;
import novj.publ.os.SoftTimer;
import novj.publ.os.SystemClockProxy;
import novj.publ.util.BitConverter;

public class WiseDataTransceiver extends DataTransceiver {

	private HeartBeatRecorder mHeartBeatRecorder;
	/**
	 * Static: the first client instance creates and starts it, and every later client schedules on
	 * the same timer. Nothing here stops it.
	 */
	private static SoftTimer mTimer;
	private static final int TIMER_BASE_PERIOD = 1000;
	/**
	 * Defaults are a 5000 ms send period and an 8000 ms timeout, both replaced when the
	 * constructor gets a nonzero heartBeatPeriod.
	 */
	private int HEART_BEAT_TIMER_PERIOD = 5000;
	private int MAX_TIMEOUT = 8000;
	private static final int MAX_ILLEGAL_COUNT = 2;
	private HeartBeatSenderTimerTask mHeartBeatSenderTimerTask;
	private boolean mIsClient;

	public WiseDataTransceiver(IChannel channel, ProtocolType protocolType, boolean isClient, byte encodeType, boolean isActive,
			int heartBeatPeriod) {
		super(channel, protocolType, encodeType, isActive);
		if (heartBeatPeriod != 0) {
			HEART_BEAT_TIMER_PERIOD = heartBeatPeriod;
			// The timeout is 1.3 periods, truncated: 4000 gives 5200 and 3001 gives 3901.
			MAX_TIMEOUT = (int) (heartBeatPeriod * 1.3);
		}
		// Built after the overrides so it gets the chosen values. It is started for servers and
		// clients alike.
		mHeartBeatRecorder = new HeartBeatRecorder(MAX_TIMEOUT, MAX_ILLEGAL_COUNT, HEART_BEAT_TIMER_PERIOD, mExceptionOccursListener);
		mHeartBeatRecorder.start();
		mIsClient = isClient;
		if (mIsClient) {
			mHeartBeatSenderTimerTask = new HeartBeatSenderTimerTask();
			if (mTimer == null) {
				mTimer = new SoftTimer(TIMER_BASE_PERIOD);
				mTimer.start();
			}
			// The first heartbeat goes out one period after construction, then one every period.
			mTimer.schedule(mHeartBeatSenderTimerTask, HEART_BEAT_TIMER_PERIOD, HEART_BEAT_TIMER_PERIOD);
		}

	}

	public WiseDataTransceiver(IChannel channel, ProtocolType protocolType, boolean isClient, byte encodeType, boolean isActive) {
		// A period of 0 keeps the 5000/8000 defaults.
		this(channel, protocolType, isClient, encodeType, isActive, 0);
	}

	public WiseDataTransceiver(IChannel channel, ProtocolType protocolType, boolean isClient, byte encodeType) {
		// Also treats the transceiver as active.
		this(channel, protocolType, isClient, encodeType, true, 0);
	}

	private int sendPacket(int sequenceNumber, short why, short what, int arg) {
		// A null extend with offset and length 0 sends no payload.
		byte[] buffer = PeerUtils.makeSendPacket(sequenceNumber, why, what, arg, null, 0, 0, getEncodeType());
		return send(buffer, 0, buffer.length);
	}

	private void loPacketReceived(byte[] data) {
		// The marker is a short at byte offset 8, matching what post (0x504F), response (0x5250)
		// and request (0x5251) write. Any other value is dropped silently.
		short why = BitConverter.bytesToShort(data, 8);
		switch (why) {
		case (short) 0x504F:
			onLoPushed(data);
			break;
		case (short) 0x5250:
			onLoResponse(data);
			break;
		case (short) 0x5251:
			onLoRequest(data);
			break;
		default:
			break;
		}
	}

	private void europaPacketReceived(byte[] data) {
		byte type = RouterUtils.getPacketType(data);
		// Only the low two bits choose the hook: 0x05 & 0x03 = 1 calls onEuropaRequest, and a
		// value of 0 only logs a warning.
		switch (type & 0x03) {
		case 1:
			onEuropaRequest(data);
			break;
		case 2:
			onEuropaResponse(data);
			break;
		case 3:
			onEuropaPushed(data);
			break;
		default:
			getLogger().w(TAG, "this is not a request or response packet");
			break;
		}
	}
	
	private void ganymedePacketReceived(byte[] data) {
		byte type = RouterUtils.getPacketType(data);
		switch (type & 0x03) {
		case 1:
			onGanymedeRequest(data);
			break;
		case 2:
			onGanymedeResponse(data);
			break;
		case 3:
			onGanymedePushed(data);
			break;
		default:
			getLogger().w(TAG, "this is not a request or response packet");
			break;
		}
	}

	protected boolean isClient() {
		return mIsClient;
	}

	protected void onOriginStringReceived(byte[] originData, String originString) {
	}

	@Override
	protected final void onPacketReceived(byte[] buffer) {
		// Refreshed before any filtering, so every incoming packet counts as a sign of life, not
		// just heartbeats.
		refreshHeartBeatRecorder();
		if (getProtocolType() == ProtocolType.Lo) {
			short what = PeerUtils.getWhat(buffer);
			int sequence = PeerUtils.getSequence(buffer);
			// A Lo heartbeat needs both the heartbeat command and the heartbeat sequence. The
			// server echoes the same buffer, and the client only refreshes.
			if (what == ScreenManageContract.CMD_HEART_BEAT && sequence == ScreenManageContract.SEQUENCE_HEART_BEAT) {
				if (!mIsClient) {
					send(buffer, 0, buffer.length);
				}
			} else {
				loPacketReceived(buffer);
			}
		} else if (getProtocolType() == ProtocolType.Europa) {
			byte type = buffer[8];
			// heartbeat packet: echoed back by the server side
			if (type == 3) {
				if (!mIsClient) {
					send(buffer, 0, buffer.length);
				}
			} else {
				// The full byte must equal 3 to count as a heartbeat, so onEuropaPushed is reached
				// only by bytes like 0x07, whose low bits are 3.
				europaPacketReceived(buffer);
			}
		} else if (getProtocolType() == ProtocolType.Ganymede) {
			byte type = buffer[8];
			if (type == 3) {
				if (!mIsClient) {
					send(buffer, 0, buffer.length);
				}
			} else {
				ganymedePacketReceived(buffer);
			}
		} else if (getProtocolType() == null) {
			// With no protocol, the whole buffer is decoded using the platform default charset.
			String originString = new String(buffer);
			onOriginStringReceived(buffer, originString);
		}
	}

	@Override
	protected void onHeartBeat(byte[] buffer) {
		super.onHeartBeat(buffer);
		// Heartbeats from the base class refresh the recorder too.
		refreshHeartBeatRecorder();
	}

	private void refreshHeartBeatRecorder() {
		if (mHeartBeatRecorder != null) {
			mHeartBeatRecorder.refresh(SystemClockProxy.uptimeMillis());
		}
	}

	protected void onLoRequest(byte[] buffer) {

	}

	protected void onLoResponse(byte[] buffer) {

	}

	protected void onLoPushed(byte[] buffer) {
	}

	protected void onEuropaRequest(byte[] buffer) {

	}

	protected void onEuropaResponse(byte[] buffer) {

	}

	protected void onEuropaPushed(byte[] buffer) {
	}

	protected void onGanymedeRequest(byte[] buffer) {
	}

	protected void onGanymedeResponse(byte[] buffer) {
	}

	protected void onGanymedePushed(byte[] buffer) {
	}

	public int request(int sequenceNumber, short what, int arg) {
		return sendPacket(sequenceNumber, (short) 0x5251, what, arg);
	}

	public int request(int sequenceNumber, short what, int arg, byte[] extend, int extendOffset, int extendLength) {
		byte[] buffer = PeerUtils.makeSendPacket(sequenceNumber, (short) 0x5251, what, arg, extend, extendOffset, extendLength,
				getEncodeType());
		return send(buffer, 0, buffer.length);
	}

	public int post(int sequenceNumber, short what, int arg) {
		return sendPacket(sequenceNumber, (short) 0x504F, what, arg);
	}

	public int post(int sequenceNumber, short what, int arg, byte[] extend, int extendOffset, int extendLength) {
		byte[] msgBuffer = PeerUtils.makeSendPacket(sequenceNumber, (short) 0x504F, what, arg, extend, extendOffset, extendLength,
				getEncodeType());
		return send(msgBuffer, 0, msgBuffer.length);
	}

	public int response(int sequenceNumber, short what, int arg, byte[] extend, int extendOffset, int extendLength) {
		byte[] msgBuffer = PeerUtils.makeSendPacket(sequenceNumber, (short) 0x5250, what, arg, extend, extendOffset, extendLength,
				getEncodeType());
		return send(msgBuffer, 0, msgBuffer.length);
	}

	public int response(int sequenceNumber, short what, int arg) {
		return sendPacket(sequenceNumber, (short) 0x5250, what, arg);
	}

	/**
	 * Runs when the recorder reports a heartbeat failure. It closes the channel's output stream
	 * before closing this transceiver.
	 */
	protected final HeartBeatRecorder.ExceptionOccursListener mExceptionOccursListener = new HeartBeatRecorder.ExceptionOccursListener() {

		@Override
		public void onOccurs() {
			getLogger().i(TAG, "heart beating exception occurs.");
			getChannel().closeOutputStream();
			close();
		}
		
	};

	private class HeartBeatSenderTimerTask extends SoftTimer.SoftTimerTask {
		@Override
		public void run() {
			heartBeat();
		}
	}

	/**
	 * Lo and Europa build their own heartbeat packets. Every other protocol, Ganymede and null
	 * included, goes to webSocketHeartBeat, which is empty here.
	 */
	protected void heartBeat() {
		if (getProtocolType() == ProtocolType.Lo) {
			byte[] buffer = PeerUtils.makeHeartBeatPacket();
			send(buffer, 0, buffer.length);
		} else if (getProtocolType() == ProtocolType.Europa) {
			byte[] buffer = RouterUtils.makeHeartBeatPacket();
			send(buffer, 0, buffer.length);
		} else {
			webSocketHeartBeat();
		}
	}

	protected void webSocketHeartBeat() {
	}

	@Override
	protected void onDisconnected() {
		super.onDisconnected();
		if (mHeartBeatRecorder != null) {
			mHeartBeatRecorder.cancel();
		}
		// The field is nulled so a repeated onDisconnected does not cancel the task again. The
		// shared timer keeps running.
		if (mHeartBeatSenderTimerTask != null) {
			mHeartBeatSenderTimerTask.cancel();
			mHeartBeatSenderTimerTask = null;
		}
	}
}
