/*
 * Holds two CardATO lists and an integer showType, and when packing it leaves out trailing fields
 * that hold default values. size() and packData compute the same field count. The count is 3 when
 * showType_ is non-zero. Otherwise it is 2, dropping to 1 when defaultCards_ is null and to 0 when
 * orgCards_ is also null. unpackData accepts any field count and stops after the fields that are
 * present, so absent trailing fields keep their current values.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

//场景编辑信息
public class SceneEditATO implements Packable{

	protected ArrayList<CardATO> orgCards_; //企业卡片列表
	protected ArrayList<CardATO> defaultCards_; //默认推荐的卡片列表
	/**
	 * Because the default is 0, packData may leave this field out, and a reader that gets no third
	 * field keeps 0.
	 */
	protected int showType_=0; //卡片展示方式，默认为0

	
	public static ArrayList<String> names(){
       ArrayList<String> retList = new ArrayList<String>(3);
       retList.add("orgCards");
       retList.add("defaultCards");
       retList.add("showType");
       return retList;
	}

    public ArrayList<CardATO> getOrgCards(){
    	return orgCards_;
    }
    
    public void setOrgCards(ArrayList<CardATO> orgCards_){
    	this.orgCards_ = orgCards_;
    }
    public ArrayList<CardATO> getDefaultCards(){
    	return defaultCards_;
    }
    
    public void setDefaultCards(ArrayList<CardATO> defaultCards_){
    	this.defaultCards_ = defaultCards_;
    }
    public int getShowType(){
    	return showType_;
    }
    
    public void setShowType(int showType_){
    	this.showType_ = showType_;
    }
 
    
	public int size(){
	    // Example: showType_ 0, defaultCards_ null and orgCards_ set give 1 field, so only
	    // orgCards_ is counted. With orgCards_ null but defaultCards_ set, the count is 2 and
	    // orgCards_ still takes its null byte.
	    byte _nfields_ = 3;
	
	    if(showType_ == 0){
	    	_nfields_= 2;
	    	if(defaultCards_ ==null){
	    	_nfields_--;
	    	if(orgCards_ ==null) _nfields_--;
	    }}

	    	// With zero fields, only the count byte is written.
	    	if (_nfields_ ==0) return 1;
	 // 3 = count byte + list header byte + CardATO element-type byte.
	 int _retLen_ = 3;

       if(orgCards_ == null){
       	_retLen_++;
       }else{
       	_retLen_ += MessagePacker.sizeOfInt(orgCards_.size());

       	for(int i=0;i<orgCards_.size();i++){
       	    _retLen_ += orgCards_.get(i).size();
       	}
       }
       	if (_nfields_ ==1) return _retLen_;
 // Header and element-type bytes for defaultCards_.
 _retLen_ += 2;

       if(defaultCards_ == null){
       	_retLen_++;
       }else{
       	_retLen_ += MessagePacker.sizeOfInt(defaultCards_.size());

       	for(int i=0;i<defaultCards_.size();i++){
       	    _retLen_ += defaultCards_.get(i).size();
       	}
       }
       	if (_nfields_ ==2) return _retLen_;
 // Header byte for showType_, followed by its int size.
 _retLen_ += 1;
_retLen_ += MessagePacker.sizeOfInt(showType_);
          return _retLen_;
	}
	public void packData(MessagePacker _pk_){
	// This must match the field-count logic in size(), or the predicted and written lengths will
	// differ.
	byte _nfields_ = 3;

	    if(showType_ == 0){
	    	_nfields_= 2;
	    	if(defaultCards_ ==null){
	    	_nfields_--;
	    	if(orgCards_ ==null) _nfields_--;
	    }}
	    	// The count written here lets unpackData stop after the last field present.
	    	_pk_.putByte((byte)_nfields_);
	    	if (_nfields_ ==0) return;

        _pk_.putByte((byte)4);

        _pk_.putByte((byte)6);

        if(orgCards_ == null){
            _pk_.putByte((byte)0);
        }else{
            _pk_.putInt(orgCards_.size());

            for(int i=0;i< orgCards_.size();i++){
                 orgCards_.get(i).packData(_pk_);
                }
        }
        	if (_nfields_ ==1) return;

        _pk_.putByte((byte)4);

        _pk_.putByte((byte)6);

        if(defaultCards_ == null){
            _pk_.putByte((byte)0);
        }else{
            _pk_.putInt(defaultCards_.size());

            for(int i=0;i< defaultCards_.size();i++){
                 defaultCards_.get(i).packData(_pk_);
                }
        }
        	if (_nfields_ ==2) return;

        _pk_.putByte((byte)2);
        _pk_.putInt(showType_);
	}
	
	public void unpackData(MessagePacker _pk_) throws PackException {
	  int _num_ = _pk_.readFieldCount();
			
	  // A count of zero leaves every field as it was.
	  if(_num_ < 1) return;

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)4) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
 	  int _ncols_0_ = _pk_.readInt();
 	  if(_ncols_0_ > 10485760 || _ncols_0_<0)
 		throw new PackException(3, "PACK_LENGTH_ERROR");
 	  // A zero count does not assign orgCards_, so it keeps its previous value.
 	  if(_ncols_0_>0)
 		orgCards_ = new ArrayList<CardATO> (_ncols_0_);
 	  for(int i=0;i<_ncols_0_;i++){
 		CardATO v;
 				v = new CardATO ();
 				v.unpackData(_pk_);
 				orgCards_.add(v);
 	  }


	  // Early returns after each field let shorter messages decode, and the remaining fields keep
	  // their values.
	  if(_num_ < 2) return;

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)4) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
 	  int _ncols_1_ = _pk_.readInt();
 	  if(_ncols_1_ > 10485760 || _ncols_1_<0)
 		throw new PackException(3, "PACK_LENGTH_ERROR");
 	  // As with orgCards_, a count of zero leaves defaultCards_ untouched.
 	  if(_ncols_1_>0)
 		defaultCards_ = new ArrayList<CardATO> (_ncols_1_);
 	  for(int i=0;i<_ncols_1_;i++){
 		CardATO v;
 				v = new CardATO ();
 				v.unpackData(_pk_);
 				defaultCards_.add(v);
 	  }


	  // Without a third field, showType_ keeps its current value, which is 0 on a new object.
	  if(_num_ < 3) return;

      if(MessagePacker.matchType((_pk_.readFieldHeader()).type,(byte)2) == false)
 		 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         showType_ = _pk_.readInt();

      
            // Fields beyond 3 go to _pk_.skipField() once each.
            int _nouse_ = _num_-3;
            for(int i=0; i<_nouse_; i++)
            _pk_.skipField();
      }
  

}
