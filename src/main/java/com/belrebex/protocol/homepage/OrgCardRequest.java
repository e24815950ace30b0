/*
 * A request carrying an organization id and two paging values, packed as three numeric fields.
 * size(), packData and unpackData all follow the order orgId, pageSize, pageIndex, and each field
 * is preceded by header byte 2.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

//获取企业卡片请求
public class OrgCardRequest implements Packable{

	protected long orgId_; //企业ID
	protected int pageSize_; //分页大小
	protected int pageIndex_; //页号

	
	/**
	 * Names listed in the order the fields are packed.
	 */
	public static ArrayList<String> names(){
       ArrayList<String> retList = new ArrayList<String>(3);
       retList.add("orgId");
       retList.add("pageSize");
       retList.add("pageIndex");
       return retList;
	}
	
    public long getOrgId(){
    	return orgId_;
    }
    
    public void setOrgId(long orgId_){
    	this.orgId_ = orgId_;
    }
    
    public int getPageSize(){
    	return pageSize_;
    }
    
    public void setPageSize(int pageSize_){
    	this.pageSize_ = pageSize_;
    }
    
    public int getPageIndex(){
    	return pageIndex_;
    }
    
    public void setPageIndex(int pageIndex_){
    	this.pageIndex_ = pageIndex_;
    }
    
	public int size(){
	    // 4 fixed bytes: the field-count byte plus three header bytes. The numeric parts are added
	    // using sizeOfLong and sizeOfInt of the current values.
	    int _retLen_ = 4;

       _retLen_ += MessagePacker.sizeOfLong(orgId_);
       _retLen_ += MessagePacker.sizeOfInt(pageSize_);
       _retLen_ += MessagePacker.sizeOfInt(pageIndex_);

		return _retLen_;
	}
	public void packData(MessagePacker _pk_){
        byte _fnum_ = 3;
        _pk_.putByte((byte)_fnum_);
        // The long orgId and the two ints share header byte 2, so only their position tells them
        // apart when reading.
        _pk_.putByte((byte)2);
        _pk_.putLong(orgId_);
        _pk_.putByte((byte)2);
        _pk_.putInt(pageSize_);
        _pk_.putByte((byte)2);
        _pk_.putInt(pageIndex_);
	}
	
	/**
	 * At least 3 fields are required. Fields after the third are passed to _pk_.skipField() after the
	 * known ones are read.
	 */
	public void unpackData(MessagePacker _pk_) throws PackException {
	  int _num_ = _pk_.readFieldCount();
			
	  if(_num_ < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");

      // Headers are checked in order. A wrong header throws PACK_TYPEMATCH_ERROR, and the fields
      // read before it keep their new values.
      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)2) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         orgId_ = _pk_.readLong();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)2) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         pageSize_ = _pk_.readInt();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)2) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         pageIndex_ = _pk_.readInt();

      
            int _nouse_ = _num_-3;
            for(int i=0; i<_nouse_; i++)
            _pk_.skipField();
      }
  

}
