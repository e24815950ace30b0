/*
 * Holds a mail share request with text for display, and puts localized placeholder strings in
 * place of an empty subject or preview.
 */
package com.belrebex.mail.vo;

import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.protocol.Emailshare.EmailShareReq;

public class MailShareVO {
    public final EmailShareReq emailShareReq;
    public final String preview;
    public final long sendTime;

    public MailShareVO(EmailShareReq emailShareReq, String preview, long sendTime)
    {
    	this.emailShareReq = emailShareReq;
    	
    	if(TextUtils.isEmpty(emailShareReq.getSubject()))
    	{
    		// The subject is set on the passed request itself, so the caller's object changes too.
    		this.emailShareReq.setSubject(AppContext.getContext().getString(R.string.general_no_subject));
    	}
    	
    	if(TextUtils.isEmpty(preview))
    	{
    		this.preview=AppContext.getContext().getString(R.string.general_no_content);
    	}
    	else
    	{
    		this.preview=preview;
    	}
    	
    	this.sendTime=sendTime;
    }
}
