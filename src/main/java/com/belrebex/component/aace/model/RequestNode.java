/*
 * Tracks one outstanding call by interface and method name, in one of two modes chosen by the
 * constructor. Mode 0 carries an Event and a caller-supplied ResponseNode for a thread that waits.
 * Mode 1 carries a ResponseProcessor callback and starts with a ResponseNode whose retcode is
 * AaceManager.RET_PENDING. All fields are public and are also exposed through getters and setters.
 */
package com.belrebex.component.aace.model;

import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.callback.ResponseProcessor;

public class RequestNode {
	public String interface_;
	public String method_;
	public Event event_;
	public ResponseNode response_;
	public int mode_; // 0: aacerequest 1: aaceasyncrequest
	public ResponseProcessor callback_;

	public String getInterface() {
		return interface_;
	}

	public void setInterface(String interface_) {
		this.interface_ = interface_;
	}

	public String getMethod() {
		return method_;
	}

	public void setMethod(String method_) {
		this.method_ = method_;
	}

	public int getMode() {
		return mode_;
	}

	public void setMode(int mode_) {
		this.mode_ = mode_;
	}

	public Event getEvent() {
		return event_;
	}

	public void setEvent(Event event_) {
		this.event_ = event_;
	}

	public ResponseNode getResponse() {
		return response_;
	}

	public void setResponse(ResponseNode response_) {
		this.response_ = response_;
	}

	public ResponseProcessor getCallback() {
		return callback_;
	}

	public void setCallback(ResponseProcessor callback_) {
		this.callback_ = callback_;
	}

	public RequestNode(String interface_, String method_, Event event_, ResponseNode response) {
		this.interface_ = interface_;
		this.method_ = method_;
		this.mode_ = 0;
		this.event_ = event_;
		this.response_ = response;
		this.callback_ = null;
	}

	public RequestNode(String interface_, String method_, ResponseProcessor callback) {
		this.interface_ = interface_;
		this.method_ = method_;
		this.mode_ = 1;
		this.event_ = null;
		// A fresh pending ResponseNode with null data, since no caller supplies one in this mode.
		this.response_ = new ResponseNode(AaceManager.RET_PENDING);
		this.callback_ = callback;
	}

}
