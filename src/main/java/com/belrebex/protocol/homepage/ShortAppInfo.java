package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.c;
import com.belrebex.component.aace.packer.d;

import java.util.ArrayList;

public class ShortAppInfo implements d{

	protected String fileMd5_; //应用文件md5
	protected String downloadUrl_; //下载地址

	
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
    
	/**
	 * This must match packData. The base 3 is the field count plus one tag 3 per string.
	 */
	public int size(){
	    int _retLen_ = 3;

       _retLen_ += c.b(fileMd5_);
       _retLen_ += c.b(downloadUrl_);

		return _retLen_;
	}
	/**
	 * Both fields use tag 3, so only their order separates fileMd5 from downloadUrl.
	 */
	public void packData(c _pk_){
        byte _fnum_ = 2;
        _pk_.b((byte)_fnum_);
        _pk_.b((byte)3);
        _pk_.c(fileMd5_);
        _pk_.b((byte)3);
        _pk_.c(downloadUrl_);
	}
	
	/**
	 * At least 2 fields are required. Any more are passed to _pk_.l(), so a longer message still
	 * reads.
	 */
	public void unpackData(c _pk_) throws PackException {
	  int _num_ = _pk_.c();
			
	  if(_num_ < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

      if(c.a((_pk_.k()).a,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         fileMd5_ = _pk_.j();

      if(c.a((_pk_.k()).a,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         downloadUrl_ = _pk_.j();

      
            int _nouse_ = _num_-_fnum_;
            for(int i=0; i<_nouse_; i++)
            _pk_.l();
      }
  

}
