/*
 * Forwards social callbacks and broadcast events to an Android Handler as Messages, so they are
 * processed on that handler's thread. Callbacks use the callbackWhat code and broadcasts use the
 * broadcastWhat code, and each Message's obj carries the wrapper's getPtr() value.
 */
package com.prisatro.call_base;

import android.os.Handler;
import android.os.Message;

import com.prisatro.corefacade.social.BroadcastEventTypePointerWrapper;
import com.prisatro.corefacade.social.SocialCallBack;
import com.prisatro.corefacade.social.SocialCallBackDataTypePointerWrapper;

public class SocialCallbackHandler extends SocialCallBack {
    Handler m_handler;
    int callbackWhat; 
    int broadcastWhat;
    
    public SocialCallbackHandler(Handler handler, int callback_what, int broadcast_what) {
    	this.m_handler = handler;
    	this.callbackWhat = callback_what;
    	this.broadcastWhat = broadcast_what;
    }
    
	@Override
	public void callback(SocialCallBackDataTypePointerWrapper cb) {
		sendMessage(callbackWhat, cb.getPtr());
	}

	@Override
	public void broadcast(BroadcastEventTypePointerWrapper event) {
		sendMessage(broadcastWhat, event.getPtr());
	}
	
	/**
	 * A new Message is built for every event, and the boolean returned by sendMessage is ignored.
	 */
	private void sendMessage(int what, Object msg_data) {
		Message responseMsg = new Message();
		responseMsg.what = what;
		responseMsg.obj = msg_data;
		m_handler.sendMessage(responseMsg);
	}

}
