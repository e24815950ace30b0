package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.c;
import com.belrebex.component.aace.packer.d;

import java.util.ArrayList;

//获取企业卡片请求
public class OrgCardRequest implements d{

	protected long orgId_; //企业ID
	protected int pageSize_; //分页大小
	protected int pageIndex_; //页号

	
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
    
	/**
	 * This must match packData. The base 4 is the field count plus three tag-2 values.
	 */
	public int size(){
	    int _retLen_ = 4;

       _retLen_ += c.a(orgId_);
       _retLen_ += c.c(pageSize_);
       _retLen_ += c.c(pageIndex_);

		return _retLen_;
	}
	/**
	 * All three fields share tag 2, so only their order tells orgId, pageSize and pageIndex apart.
	 * Keep that order in unpackData.
	 */
	public void packData(c _pk_){
        byte _fnum_ = 3;
        _pk_.b((byte)_fnum_);
        _pk_.b((byte)2);
        _pk_.b(orgId_);
        _pk_.b((byte)2);
        _pk_.d(pageSize_);
        _pk_.b((byte)2);
        _pk_.d(pageIndex_);
	}
	
	/**
	 * At least 3 fields are required. Fields after the third are passed to _pk_.l() after the
	 * known ones are read.
	 */
	public void unpackData(c _pk_) throws PackException {
	  int _num_ = _pk_.c();
			
	  if(_num_ < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");

      if(c.a((_pk_.k()).a,(byte)2) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         orgId_ = _pk_.e();

      if(c.a((_pk_.k()).a,(byte)2) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         pageSize_ = _pk_.g();

      if(c.a((_pk_.k()).a,(byte)2) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         pageIndex_ = _pk_.g();

      
            int _nouse_ = _num_-_fnum_;
            for(int i=0; i<_nouse_; i++)
            _pk_.l();
      }
  

}
