/*
 * Pairs an organization id and name with a list of CardATO cards, and packs and unpacks them
 * through MessagePacker in the order orgId, orgName, cards. size() counts exactly the bytes that
 * packData emits, including each card's own size(). unpackData validates each header byte and the
 * list count, then lets CardATO decode each element from the same packer.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

//企业下的卡片信息
public class OrgCardsATO implements Packable{

	protected long orgId_; //企业
	protected String orgName_; //企业名称
	protected ArrayList<CardATO> cards_; //卡片列表

	
	/**
	 * Names in the order the fields are packed.
	 */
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
    
	public int size(){
	    // 5 = field-count byte + three header bytes + the element-type byte after the list header.
	    int _retLen_ = 5;

       _retLen_ += MessagePacker.sizeOfLong(orgId_);
       _retLen_ += MessagePacker.sizeOfString(orgName_);

       if(cards_ == null){
       	// One byte for a null list, matching the zero byte written by packData.
       	_retLen_++;
       }else{
       	_retLen_ += MessagePacker.sizeOfInt(cards_.size());

       	for(int i=0;i<cards_.size();i++){
       	    _retLen_ += cards_.get(i).size();
       	}
       }

		return _retLen_;
	}
	public void packData(MessagePacker _pk_){
        byte _fnum_ = 3;
        _pk_.putByte((byte)_fnum_);
        // Header bytes: 2 before orgId, 3 before orgName, 4 before the list, then element type 6
        // for the CardATO entries.
        _pk_.putByte((byte)2);
        _pk_.putLong(orgId_);
        _pk_.putByte((byte)3);
        _pk_.putString(orgName_);
        _pk_.putByte((byte)4);

        _pk_.putByte((byte)6);

        if(cards_ == null){
            _pk_.putByte((byte)0);
        }else{
            _pk_.putInt(cards_.size());

            for(int i=0;i< cards_.size();i++){
                 cards_.get(i).packData(_pk_);
                }
        }
	}
	
	public void unpackData(MessagePacker _pk_) throws PackException {
	  int _num_ = _pk_.readFieldCount();
			
	  // Fewer than three fields fails with PACK_LENGTH_ERROR before any read.
	  if(_num_ < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)2) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         orgId_ = _pk_.readLong();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)3) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         orgName_ = _pk_.readString();

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)4) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
 	  int _ncols_0_ = _pk_.readInt();
 	  // Negative counts and counts above 10485760 are refused before any capacity is reserved.
 	  if(_ncols_0_ > 10485760 || _ncols_0_<0)
 		throw new PackException(3, "PACK_LENGTH_ERROR");
 	  // A zero count leaves cards_ unassigned, so a fresh object keeps null instead of an empty
 	  // list.
 	  if(_ncols_0_>0)
 		cards_ = new ArrayList<CardATO> (_ncols_0_);
 	  for(int i=0;i<_ncols_0_;i++){
 		CardATO v;
 				v = new CardATO ();
 				v.unpackData(_pk_);
 				cards_.add(v);
 	  }

 	  
            // Each field past the third goes to _pk_.skipField() once.
            int _nouse_ = _num_-3;
            for(int i=0; i<_nouse_; i++)
            _pk_.skipField();
      }
  

}
