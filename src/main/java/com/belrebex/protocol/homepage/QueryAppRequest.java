/*
 * A request carrying the current organization id, a list of department ids, a uid, an app version
 * and an OS string. The five fields are packed in that order. The deptIds list is written as
 * header 4, element type 2, a count, and then one long per id. size() must match packData byte for
 * byte, and unpackData reads the same sequence back.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class QueryAppRequest implements Packable{

	protected long orgId_; //当前所在的政企
	protected ArrayList<Long> deptIds_; //部门信息
	protected String uid_; //uid
	protected String appVersion_; //app版本号
	protected String os_; //系统平台

	
	/**
	 * Names follow the packing order.
	 */
	public static ArrayList<String> names(){
       ArrayList<String> retList = new ArrayList<String>(5);
       retList.add("orgId");
       retList.add("deptIds");
       retList.add("uid");
       retList.add("appVersion");
       retList.add("os");
       return retList;
	}
	
    public long getOrgId(){
    	return orgId_;
    }
    
    public void setOrgId(long orgId_){
    	this.orgId_ = orgId_;
    }
    
    public ArrayList<Long> getDeptIds(){
    	return deptIds_;
    }
    
    public void setDeptIds(ArrayList<Long> deptIds_){
    	this.deptIds_ = deptIds_;
    }
    
    public String getUid(){
    	return uid_;
    }
    
    public void setUid(String uid_){
    	this.uid_ = uid_;
    }
    
    public String getAppVersion(){
    	return appVersion_;
    }
    
    public void setAppVersion(String appVersion_){
    	this.appVersion_ = appVersion_;
    }
    
    public String getOs(){
    	return os_;
    }
    
    public void setOs(String os_){
    	this.os_ = os_;
    }
    
	public int size(){
	    // 7 fixed bytes: the field-count byte, five header bytes, and the element-type byte of the
	    // list. For example, with deptIds_ null the total is 7 + sizeOfLong(orgId_) + 1 + the
	    // three sizeOfString values.
	    int _retLen_ = 7;

       _retLen_ += MessagePacker.sizeOfLong(orgId_);

        if(deptIds_ == null){
        	// A null list is counted as one byte, matching the zero byte written by packData.
        	_retLen_++;
        }else{
        	_retLen_ += MessagePacker.sizeOfInt(deptIds_.size());

        	for(int i=0;i<deptIds_.size();i++){
        		Long v;
        		v = deptIds_.get(i);
			// Each element is unboxed with longValue(), so a null id inside the list throws
			// NullPointerException here and in packData.
			_retLen_ += MessagePacker.sizeOfLong(v.longValue());
        	}
        }
        _retLen_ += MessagePacker.sizeOfString(uid_);
        _retLen_ += MessagePacker.sizeOfString(appVersion_);
        _retLen_ += MessagePacker.sizeOfString(os_);

		return _retLen_;
	}
	public void packData(MessagePacker _pk_){
        byte _fnum_ = 5;
        _pk_.putByte((byte)_fnum_);
        _pk_.putByte((byte)2);
        _pk_.putLong(orgId_);
        _pk_.putByte((byte)4);

        // Element-type byte 2 marks the list entries as longs.
        _pk_.putByte((byte)2);

        if(deptIds_ == null){
        	_pk_.putByte((byte)0);
        }else{
        	_pk_.putInt(deptIds_.size());

        	for(int i=0;i< deptIds_.size();i++){
       		Long v;
       		v =  deptIds_.get(i);
       			_pk_.putLong(v.longValue());
        	}
        }

        _pk_.putByte((byte)3);
        _pk_.putString(uid_);
        _pk_.putByte((byte)3);
        _pk_.putString(appVersion_);
        _pk_.putByte((byte)3);
        _pk_.putString(os_);
	}
	
	public void unpackData(MessagePacker _pk_) throws PackException {
	  int _num_ = _pk_.readFieldCount();
			
	  // All five fields must be present.
	  if(_num_ < 5)
			throw new PackException(3, "PACK_LENGTH_ERROR");

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)2) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         orgId_ = _pk_.readLong();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)4) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
 	  int _ncols_0_ = _pk_.readInt();
 	  // Counts outside 0..10485760 stop decoding before the list is allocated.
 	  if(_ncols_0_ > 10485760 || _ncols_0_<0)
 		throw new PackException(3, "PACK_LENGTH_ERROR");
 	  // A zero count leaves deptIds_ as it was, which is null on a new object.
 	  if(_ncols_0_>0)
 		deptIds_ = new ArrayList<Long> (_ncols_0_);
 	  for(int i=0;i<_ncols_0_;i++){
 		    Long v;
   // Each id is read as a bare long, with no header byte of its own.
   v = new Long( _pk_.readLong());
 				deptIds_.add(v);
 	  }

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         uid_ = _pk_.readString();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         appVersion_ = _pk_.readString();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         os_ = _pk_.readString();

      
            // Fields beyond the known 5 go to _pk_.skipField() once each.
            int _nouse_ = _num_-5;
            for(int i=0; i<_nouse_; i++)
            _pk_.skipField();
      }
  

}
