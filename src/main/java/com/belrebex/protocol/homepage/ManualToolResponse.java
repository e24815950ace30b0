/*
 * Carries six string fields describing a tool entry and moves them to and from MessagePacker.
 * packData writes a field count of 6, then each string behind header byte 3, in the order toolId,
 * toolName, toolIcon, toolUrl, appId, shortCutId. unpackData expects the same order and the same
 * type for all six fields. size() must stay equal to the number of bytes packData writes.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

//工具信息
public class ManualToolResponse implements Packable{

	protected String toolId_; //工具id
	protected String toolName_; //工具名称
	protected String toolIcon_; //工具图标
	protected String toolUrl_; //工具url
	protected String appId_; //appId
	protected String shortCutId_; //入口id

	
	/**
	 * Names appear in the same order that packData writes the fields.
	 */
	public static ArrayList<String> names(){
       ArrayList<String> retList = new ArrayList<String>(6);
       retList.add("toolId");
       retList.add("toolName");
       retList.add("toolIcon");
       retList.add("toolUrl");
       retList.add("appId");
       retList.add("shortCutId");
       return retList;
	}
	
    public String getToolId(){
    	return toolId_;
    }
    
    public void setToolId(String toolId_){
    	this.toolId_ = toolId_;
    }
    
    public String getToolName(){
    	return toolName_;
    }
    
    public void setToolName(String toolName_){
    	this.toolName_ = toolName_;
    }
    
    public String getToolIcon(){
    	return toolIcon_;
    }
    
    public void setToolIcon(String toolIcon_){
    	this.toolIcon_ = toolIcon_;
    }
    
    public String getToolUrl(){
    	return toolUrl_;
    }
    
    public void setToolUrl(String toolUrl_){
    	this.toolUrl_ = toolUrl_;
    }
    
    public String getAppId(){
    	return appId_;
    }
    
    public void setAppId(String appId_){
    	this.appId_ = appId_;
    }
    
    public String getShortCutId(){
    	return shortCutId_;
    }
    
    public void setShortCutId(String shortCutId_){
    	this.shortCutId_ = shortCutId_;
    }
    
	public int size(){
	    // 7 fixed bytes: one field-count byte plus one header byte for each of the six strings.
	    // Each string then adds its own sizeOfString value. For example, six strings that each
	    // take 4 bytes give 7 + 24 = 31.
	    int _retLen_ = 7;

       _retLen_ += MessagePacker.sizeOfString(toolId_);
       _retLen_ += MessagePacker.sizeOfString(toolName_);
       _retLen_ += MessagePacker.sizeOfString(toolIcon_);
       _retLen_ += MessagePacker.sizeOfString(toolUrl_);
       _retLen_ += MessagePacker.sizeOfString(appId_);
       _retLen_ += MessagePacker.sizeOfString(shortCutId_);

		return _retLen_;
	}
	public void packData(MessagePacker _pk_){
        byte _fnum_ = 6;
        // The field count is written first, so a reader knows how many fields follow and can skip
        // any fields past the ones it knows.
        _pk_.putByte((byte)_fnum_);
        _pk_.putByte((byte)3);
        _pk_.putString(toolId_);
        _pk_.putByte((byte)3);
        _pk_.putString(toolName_);
        _pk_.putByte((byte)3);
        _pk_.putString(toolIcon_);
        _pk_.putByte((byte)3);
        _pk_.putString(toolUrl_);
        _pk_.putByte((byte)3);
        _pk_.putString(appId_);
        _pk_.putByte((byte)3);
        _pk_.putString(shortCutId_);
	}
	
	public void unpackData(MessagePacker _pk_) throws PackException {
	  int _num_ = _pk_.readFieldCount();
			
	  // Six fields are the minimum. A shorter message throws PACK_LENGTH_ERROR before anything is
	  // read.
	  if(_num_ < 6)
			throw new PackException(3, "PACK_LENGTH_ERROR");

      // Each header is checked against 3 before its string is read. On a mismatch, decoding stops
      // with PACK_TYPEMATCH_ERROR, and the fields read before it stay assigned.
      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         toolId_ = _pk_.readString();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         toolName_ = _pk_.readString();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         toolIcon_ = _pk_.readString();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         toolUrl_ = _pk_.readString();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         appId_ = _pk_.readString();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         shortCutId_ = _pk_.readString();

      
            // Extra trailing fields are passed to _pk_.skipField() one at a time, so a sender with more
            // fields can still be read.
            int _nouse_ = _num_-6;
            for(int i=0; i<_nouse_; i++)
            _pk_.skipField();
      }
  

}
