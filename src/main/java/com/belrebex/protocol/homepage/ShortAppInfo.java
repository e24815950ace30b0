/*
 * Holds a file MD5 string and a download address, and packs both as string fields behind header
 * byte 3. size() counts the same bytes that packData writes, and unpackData reads them back in the
 * same order, fileMd5 then downloadUrl.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ShortAppInfo implements Packable{

	protected String fileMd5_; //应用文件md5
	protected String downloadUrl_; //下载地址

	
	/**
	 * Names in packing order.
	 */
	public static ArrayList<String> names(){
       ArrayList<String> retList = new ArrayList<String>(2);
       retList.add("fileMd5");
       retList.add("downloadUrl");
       return retList;
	}
	
    public String getFileMd5(){
    	return fileMd5_;
    }
    
    public void setFileMd5(String fileMd5_){
    	this.fileMd5_ = fileMd5_;
    }
    
    public String getDownloadUrl(){
    	return downloadUrl_;
    }
    
    public void setDownloadUrl(String downloadUrl_){
    	this.downloadUrl_ = downloadUrl_;
    }
    
	public int size(){
	    // 3 fixed bytes: the field-count byte plus two header bytes. Each string then adds its own
	    // sizeOfString value.
	    int _retLen_ = 3;

       _retLen_ += MessagePacker.sizeOfString(fileMd5_);
       _retLen_ += MessagePacker.sizeOfString(downloadUrl_);

		return _retLen_;
	}
	public void packData(MessagePacker _pk_){
        byte _fnum_ = 2;
        // The field count comes first so that a reader can skip any extra fields.
        _pk_.putByte((byte)_fnum_);
        _pk_.putByte((byte)3);
        _pk_.putString(fileMd5_);
        _pk_.putByte((byte)3);
        _pk_.putString(downloadUrl_);
	}
	
	/**
	 * At least 2 fields are required. Any more are passed to _pk_.skipField(), so a longer message still
	 * reads.
	 */
	public void unpackData(MessagePacker _pk_) throws PackException {
	  int _num_ = _pk_.readFieldCount();
			
	  if(_num_ < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

      // Both headers must match 3. Otherwise PACK_TYPEMATCH_ERROR stops decoding, and the fields
      // read before it stay set.
      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         fileMd5_ = _pk_.readString();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         downloadUrl_ = _pk_.readString();

      
            int _nouse_ = _num_-2;
            for(int i=0; i<_nouse_; i++)
            _pk_.skipField();
      }
  

}
