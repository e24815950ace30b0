package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.c;
import com.belrebex.component.aace.packer.d;

import java.util.ArrayList;

//企业下的卡片信息
public class OrgCardsATO implements d{

	protected long orgId_; //企业
	protected String orgName_; //企业名称
	protected ArrayList<CardATO> cards_; //卡片列表

	
	public static ArrayList<String> names(){
       ArrayList<String> retList = new ArrayList<String>(3);
       retList.add("orgId");
       retList.add("orgName");
       retList.add("cards");
       return retList;
	}
	
    public long getOrgId(){
    	return orgId_;
    }
    
    public void setOrgId(long orgId_){
    	this.orgId_ = orgId_;
    }
    
    public String getOrgName(){
    	return orgName_;
    }
    
    public void setOrgName(String orgName_){
    	this.orgName_ = orgName_;
    }
    
    public ArrayList<CardATO> getCards(){
    	return cards_;
    }
    
    public void setCards(ArrayList<CardATO> cards_){
    	this.cards_ = cards_;
    }
    
	/**
	 * This must equal what packData writes. The base 5 covers the field count and the tags 2, 3, 4
	 * and 6. A null cards_ adds 1 for its zero count.
	 */
	public int size(){
	    int _retLen_ = 5;

       _retLen_ += c.a(orgId_);
       _retLen_ += c.b(orgName_);

       if(cards_ == null){
       	_retLen_++;
       }else{
       	_retLen_ += c.c(cards_.size());

       	for(int i=0;i<cards_.size();i++){
       	    _retLen_ += cards_.get(i).size();
       	}
       }

		return _retLen_;
	}
	public void packData(c _pk_){
        byte _fnum_ = 3;
        _pk_.b((byte)_fnum_);
        _pk_.b((byte)2);
        _pk_.b(orgId_);
        _pk_.b((byte)3);
        _pk_.c(orgName_);
        _pk_.b((byte)4);

        _pk_.b((byte)6);

        // Null is packed as count 0, so on the wire it looks the same as an empty list.
        if(cards_ == null){
            _pk_.b((byte)0);
        }else{
            _pk_.d(cards_.size());

            for(int i=0;i< cards_.size();i++){
                 cards_.get(i).packData(_pk_);
                }
        }
	}
	
	/**
	 * Fields are read in packData's order. Fewer than 3 throws code 3, and a wrong tag throws code
	 * 5.
	 */
	public void unpackData(c _pk_) throws PackException {
	  int _num_ = _pk_.c();
			
	  if(_num_ < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");

      if(c.a((_pk_.k()).a,(byte)2) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         orgId_ = _pk_.e();

      if(c.a((_pk_.k()).a,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         orgName_ = _pk_.j();

      if(c.a((_pk_.k()).a,(byte)4) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
 	  int _ncols_0_ = _pk_.g();
 	  if(_ncols_0_ > 10485760 || _ncols_0_<0)
 		throw new PackException(3, "PACK_LENGTH_ERROR");
 	  // Only a positive count allocates a list. An empty list reads back as null on a fresh object
 	  // and leaves a reused object's old list in place.
 	  if(_ncols_0_>0)
 		cards_ = new ArrayList<CardATO> (_ncols_0_);
 	  for(int i=0;i<_ncols_0_;i++){
 		CardATO v;
 				v = new CardATO ();
 				v.unpackData(_pk_);
 				cards_.add(v);
 	  }

 	  
            // Each field past the third goes to _pk_.l() once.
            int _nouse_ = _num_-_fnum_;
            for(int i=0; i<_nouse_; i++)
            _pk_.l();
      }
  

}
