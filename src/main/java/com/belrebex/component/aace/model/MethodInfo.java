/*
 * Records which MessageHandler serves a registered method, along with its name and an int mode
 * that defaults to 0; the two-argument constructor leaves the method name null until setMethod is
 * called.
 */
package com.belrebex.component.aace.model;

import com.belrebex.component.aace.dispatch.MessageHandler;

public class MethodInfo {
	private MessageHandler handler_;
	private String method_;
	private int mode_;
	
	public MethodInfo(){
		mode_=0;	
	}
	
	public MethodInfo(MessageHandler handler, int mode){
		this.handler_ = handler;
		this.mode_ = mode;		
	}
		
	public int getMode() {
		return mode_;
	}

	public void setMode(int mode) {
		this.mode_ = mode;
	}

	public MessageHandler getHandler() {
		return handler_;
	}

	public void setHandler(MessageHandler handler) {
		this.handler_ = handler;
	}

	public String getMethod() {
		return method_;
	}

	public void setMethod(String method) {
		method_ = method;
	}	
}
