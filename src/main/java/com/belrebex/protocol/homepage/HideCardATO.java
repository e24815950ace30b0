/*
 * Holds an organization id, its name and a list of CardATO entries, and converts them to and from
 * the MessagePacker binary format. The three fields are always handled in the order orgId,
 * orgName, cardList. size() returns the byte count that packData writes, so a change to one needs
 * the same change in the other. unpackData reads the fields back in that order, checks each header
 * byte, and hands every list element to CardATO.unpackData.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

//企业卡片
public class HideCardATO implements Packable{

	protected long orgId_; //企业ID
	protected String orgName_; //企业名称
	protected ArrayList<CardATO> cardList_; //卡片明细列表

	
	/**
	 * Field names in the same order that packData writes the fields.
	 */
	public static ArrayList<String> names(){
       ArrayList<String> retList = new ArrayList<String>(3);
       retList.add("orgId");
       retList.add("orgName");
       retList.add("cardList");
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
    
    public ArrayList<CardATO> getCardList(){
    	return cardList_;
    }
    
    public void setCardList(ArrayList<CardATO> cardList_){
    	this.cardList_ = cardList_;
    }
    
	public int size(){
	    // 5 fixed bytes: the field-count byte, one header byte for each of the three fields, and
	    // the element-type byte that follows the list header.
	    int _retLen_ = 5;

       _retLen_ += MessagePacker.sizeOfLong(orgId_);
       _retLen_ += MessagePacker.sizeOfString(orgName_);

       if(cardList_ == null){
       	// A null list costs one byte, matching the single zero byte that packData writes in place
       	// of a count.
       	_retLen_++;
       }else{
       	_retLen_ += MessagePacker.sizeOfInt(cardList_.size());

       	for(int i=0;i<cardList_.size();i++){
       	    _retLen_ += cardList_.get(i).size();
       	}
       }

		return _retLen_;
	}
	public void packData(MessagePacker _pk_){
        byte _fnum_ = 3;
        _pk_.putByte((byte)_fnum_);
        // Each field is written behind a header byte: 2 before the long, 3 before the string and 4
        // before the list. The list header is followed by 6, the element-type byte for CardATO
        // entries.
        _pk_.putByte((byte)2);
        _pk_.putLong(orgId_);
        _pk_.putByte((byte)3);
        _pk_.putString(orgName_);
        _pk_.putByte((byte)4);

        _pk_.putByte((byte)6);

        if(cardList_ == null){
            _pk_.putByte((byte)0);
        }else{
            _pk_.putInt(cardList_.size());

            for(int i=0;i< cardList_.size();i++){
                 cardList_.get(i).packData(_pk_);
                }
        }
	}
	
	public void unpackData(MessagePacker _pk_) throws PackException {
	  int _num_ = _pk_.readFieldCount();
			
	  // A message with fewer than three fields is rejected before any field is read.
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
 	  // Counts below zero or above 10485760 are rejected before the ArrayList is allocated with
 	  // that capacity.
 	  if(_ncols_0_ > 10485760 || _ncols_0_<0)
 		throw new PackException(3, "PACK_LENGTH_ERROR");
 	  // With a count of zero, cardList_ is not assigned and keeps its previous value, which is
 	  // null on a new object.
 	  if(_ncols_0_>0)
 		cardList_ = new ArrayList<CardATO> (_ncols_0_);
 	  for(int i=0;i<_ncols_0_;i++){
 		CardATO v;
 				v = new CardATO ();
 				v.unpackData(_pk_);
 				cardList_.add(v);
 	  }

 	  
            // Each field beyond the known 3 goes to _pk_.skipField() once, so a longer message is still
            // accepted.
            int _nouse_ = _num_-3;
            for(int i=0; i<_nouse_; i++)
            _pk_.skipField();
      }
  

}
