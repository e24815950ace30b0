/*
 * Holds three lists of CardATO cards (common tools, organization cards and scene cards) and
 * converts them to and from the MessagePacker wire form. size() and packData drop trailing null
 * lists, counting back from sceneCards_, and write only the lists up to the last non-null one; an
 * object with only commonUtils_ set therefore writes a count of 1. unpackData reads the lists in
 * the same order until the sender's count runs out, leaves unread lists null, and skips any fields
 * after the third.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 工作台编辑卡片列表
 * 
 */
public class WorkTabEditATO implements Packable {
	protected ArrayList<CardATO> commonUtils_; /**<  常用工具的卡片列表 */ 
	protected ArrayList<CardATO> orgCards_; /**<  组织类卡片列表 */ 
	protected ArrayList<CardATO> sceneCards_; /**<  场景类卡片列表 */ 

	/** 包结构名称列表 */
	public static ArrayList<String> names(){

		ArrayList<String> result = new ArrayList<String>(3);
		do {
			result.add("commonUtils"); /**< [Aace.Annotation(DisplayName=常用工具的卡片列表)] ArrayList<CardATO> commonUtils_*/ 
			result.add("orgCards"); /**< [Aace.Annotation(DisplayName=组织类卡片列表)] ArrayList<CardATO> orgCards_*/ 
			result.add("sceneCards"); /**< [Aace.Annotation(DisplayName=场景类卡片列表)] ArrayList<CardATO> sceneCards_*/ 
		}while(false);
		return result;
	}

	public WorkTabEditATO(){
		commonUtils_ = null;

		orgCards_ = null;

		sceneCards_ = null;

	}

	/** 获取常用工具的卡片列表  */
	public ArrayList<CardATO> getCommonUtils(){
		return this.commonUtils_;
	}

	/** 设置常用工具的卡片列表  */
	public void setCommonUtils(ArrayList<CardATO> commonUtils) {
		this.commonUtils_ = commonUtils;
	}

	/** 获取组织类卡片列表  */
	public ArrayList<CardATO> getOrgCards(){
		return this.orgCards_;
	}

	/** 设置组织类卡片列表  */
	public void setOrgCards(ArrayList<CardATO> orgCards) {
		this.orgCards_ = orgCards;
	}

	/** 获取场景类卡片列表  */
	public ArrayList<CardATO> getSceneCards(){
		return this.sceneCards_;
	}

	/** 设置场景类卡片列表  */
	public void setSceneCards(ArrayList<CardATO> sceneCards) {
		this.sceneCards_ = sceneCards;
	}

	/** 获取包体大小 */
	public int size(){
		// A null list in the middle is still written if a later list is set. Example: with only
		// orgCards_ set the count is 2, so commonUtils_ is sized as its two header bytes plus one
		// 0 byte.
		byte _fieldNum_ = 3;
		int length = 0;
		do{
			if (this.sceneCards_ != null) break;
			_fieldNum_--;
			if (this.orgCards_ != null) break;
			_fieldNum_--;
			if (this.commonUtils_ != null) break;
			_fieldNum_--;
		}while (false);
		if( _fieldNum_ == 0 ) return 1;
		// This is one byte for the field count and two for the list header (4 then 6) before
		// commonUtils_.
		length = 1;
		length += 2;  // os.b()
		do{   // commonUtils
			if (this.commonUtils_ != null )
			{
				length += MessagePacker.sizeOfInt(this.commonUtils_.size());
				for( int i = 0; i < this.commonUtils_.size() ; ++i )
					length += this.commonUtils_.get(i).size();
			}
			else
				length += 1;  // maplen null
		}while(false);
		// These returns match the ones in packData, so lists dropped there are not counted here.
		if(_fieldNum_ == 1) return length;
		length += 2;
		do{   // orgCards
			if (this.orgCards_ != null )
			{
				length += MessagePacker.sizeOfInt(this.orgCards_.size());
				for( int i = 0; i < this.orgCards_.size() ; ++i )
					length += this.orgCards_.get(i).size();
			}
			else
				length += 1;  // maplen null
		}while(false);
		if(_fieldNum_ == 2) return length;
		length += 2;
		do{   // sceneCards
			if (this.sceneCards_ != null )
			{
				length += MessagePacker.sizeOfInt(this.sceneCards_.size());
				for( int i = 0; i < this.sceneCards_.size() ; ++i )
					length += this.sceneCards_.get(i).size();
			}
			else
				++length;  // maplen null
		}while(false);
		return length;
	}

	/** 构造PACK*/
	public void packData(MessagePacker os){
		// This follows the same rule as size(); both must drop the same trailing lists.
		byte _fieldNum_ = 3;
		do{
			if (this.sceneCards_ != null) break;
			_fieldNum_--;
			if (this.orgCards_ != null) break;
			_fieldNum_--;
			if (this.commonUtils_ != null) break;
			_fieldNum_--;
		}while (false);
		// With all three lists null, only this 0 byte is written, which matches size() returning
		// 1.
		os.putByte( _fieldNum_ );
		if( _fieldNum_ == 0 )
			return;
		// Each list is headed by tag 4 then 6; a null list then writes one 0 byte in place of a
		// putInt count and its elements.
		os.putByte((byte) 4 );
		os.putByte((byte) 6 );
		do{   // commonUtils
			if (this.commonUtils_ != null )
			{
				os.putInt( this.commonUtils_.size());
				for( int i = 0; i < this.commonUtils_.size() ; ++i )
					this.commonUtils_.get(i).packData(os);
			}
			else
				os.putByte((byte) 0 );  // maplen null
		}while(false);
		if(_fieldNum_ == 1) return;
		os.putByte((byte) 4 );
		os.putByte((byte) 6 );
		do{   // orgCards
			if (this.orgCards_ != null )
			{
				os.putInt( this.orgCards_.size());
				for( int i = 0; i < this.orgCards_.size() ; ++i )
					this.orgCards_.get(i).packData(os);
			}
			else
				os.putByte((byte) 0 );  // maplen null
		}while(false);
		if(_fieldNum_ == 2) return;
		os.putByte((byte) 4 );
		os.putByte((byte) 6 );
		do{   // sceneCards
			if (this.sceneCards_ != null )
			{
				os.putInt( this.sceneCards_.size());
				for( int i = 0; i < this.sceneCards_.size() ; ++i )
					this.sceneCards_.get(i).packData(os);
			}
			else
				os.putByte((byte) 0 );  // maplen null
		}while(false);
	}

	/** 读取PACK  */
	public void unpackData(MessagePacker os) throws PackException{
		int _length_;
		byte _index_ = 0;
		byte _field_num_;

		// Lists the sender did not include keep their constructor value of null.
		_length_ = os.readFieldCount();
		do{
			// The value 3 matters only when the count is 0: the break then leaves a skip loop from
			// 3 toward 0 that runs zero times.
			_field_num_ = 3;    //commonUtils
			if( _index_++ >= _length_) break;
		do{   //commonUtils
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			final int _length2_ = os.readInt();
			// A count above 10485760 or below 0 fails with code 3.
			if( _length2_ > 10485760 || _length2_ < 0 ) throw new PackException(3, "PACK_LENGTH_ERROR");
			// A count of 0 allocates nothing, so the list keeps its earlier value (null on a fresh
			// object) instead of becoming empty.
			if( _length2_ > 0)
				this.commonUtils_ = new ArrayList<CardATO>(_length2_);

			for(int i=0; i<_length2_; ++i) {
				final CardATO _var_ = new CardATO();
				// Each CardATO reads its own fields from the same stream in turn.
				_var_.unpackData(os);
				this.commonUtils_.add(_var_);
			}
		}while (false);

			_field_num_ = 2;  //orgCards
			if( _index_++ >= _length_) break;
		do{   //orgCards
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			final int _length2_ = os.readInt();
			if( _length2_ > 10485760 || _length2_ < 0 ) throw new PackException(3, "PACK_LENGTH_ERROR");
			if( _length2_ > 0)
				this.orgCards_ = new ArrayList<CardATO>(_length2_);

			for(int i=0; i<_length2_; ++i) {
				final CardATO _var_ = new CardATO();
				_var_.unpackData(os);
				this.orgCards_.add(_var_);
			}
		}while (false);

			_field_num_ = 3;  //sceneCards
			if( _index_++ >= _length_) break;
		do{   //sceneCards
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			final int _length2_ = os.readInt();
			if( _length2_ > 10485760 || _length2_ < 0 ) throw new PackException(3, "PACK_LENGTH_ERROR");
			if( _length2_ > 0)
				this.sceneCards_ = new ArrayList<CardATO>(_length2_);

			for(int i=0; i<_length2_; ++i) {
				final CardATO _var_ = new CardATO();
				_var_.unpackData(os);
				this.sceneCards_.add(_var_);
			}
		}while (false);

		}while(false);//finish
		// After all three lists are read, _field_num_ is 3, so a count of 4 skips one unknown
		// field; after an early break the loop runs zero times.
		for(int i=_field_num_; i<_length_; ++i) os.skipField();
	}

}
