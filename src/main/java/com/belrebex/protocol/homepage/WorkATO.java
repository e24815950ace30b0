/*
 * Holds a list of CardATO cards, a version number, a list of ShortCutVo shortcuts, a list of app
 * id strings and three int flags, and converts them to and from the MessagePacker wire form.
 * size() and packData first drop trailing fields that still hold their default (a null list or a
 * zero number), counting back from the last field, and then write only the first _fieldNum_
 * fields; both must use the same cut-off. unpackData reads fields in the same order until the
 * sender's count runs out, leaves unread fields at their constructor defaults, and skips fields
 * past the seventh. Cards and shortcuts are sized, packed and unpacked through their own methods.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 工作台
 * 
 */
public class WorkATO implements Packable {
	protected ArrayList<CardATO> cards_; /**<  工作台卡片 */ 
	protected long version_; /**<  卡片列表版本 */ 
	protected ArrayList<ShortCutVo> allShortcuts_; /**<  全部的快捷方式 */ 
	protected ArrayList<String> tagNewAppIds_; /**<  标记为最新的应用列表 */ 
	protected int showFlag_; /**<  是否展示编辑按钮 1 展示 */ 
	protected int isAdminUpdate_; /**<  是否管理员更新cards 1是 0否 */ 
	protected int isShowSceneEdit_; /**<  是否显示scene编辑按钮 1显示 0 隐藏*/ 

	/** 包结构名称列表 */
	public static ArrayList<String> names(){

		ArrayList<String> result = new ArrayList<String>(7);
		do {
			result.add("cards"); /**< [Aace.Annotation(DisplayName=工作台卡片)] ArrayList<CardATO> cards_*/ 
			result.add("version"); /**< [Aace.Annotation(DisplayName=卡片列表版本)] long version_*/ 
			result.add("allShortcuts"); /**< [Aace.Annotation(DisplayName=全部的快捷方式)] ArrayList<ShortCutVo> allShortcuts_*/ 
			result.add("tagNewAppIds"); /**< [Aace.Annotation(DisplayName=标记为最新的应用列表)] ArrayList<String> tagNewAppIds_*/ 
			result.add("showFlag"); /**< [Aace.Annotation(DisplayName=是否展示编辑按钮)] int showFlag_*/ 
			result.add("isAdminUpdate"); /**< [Aace.Annotation(DisplayName=是否管理员更新cards)] int isAdminUpdate_*/ 
			result.add("isShowSceneEdit"); /**< [Aace.Annotation(DisplayName=是否显示scene编辑按钮)] int isShowSceneEdit_*/ 
		}while(false);
		return result;
	}

	/**
	 * These are the same values that size() and packData treat as absent, so a freshly built
	 * object packs as the single count byte 0.
	 */
	public WorkATO(){
		cards_ = null;

		version_ = 0;

		allShortcuts_ = null;

		tagNewAppIds_ = null;

		showFlag_ = 0;

		isAdminUpdate_ = 0;

		isShowSceneEdit_ = 0;

	}

	/** 获取工作台卡片  */
	public ArrayList<CardATO> getCards(){
		return this.cards_;
	}

	/** 设置工作台卡片  */
	public void setCards(ArrayList<CardATO> cards) {
		this.cards_ = cards;
	}

	/** 获取卡片列表版本  */
	public long getVersion(){
		return this.version_;
	}

	/** 设置卡片列表版本  */
	public void setVersion(long version) {
		this.version_ = version;
	}

	/** 获取全部的快捷方式 */
	public ArrayList<ShortCutVo> getAllShortcuts(){
		return this.allShortcuts_;
	}

	/** 设置全部的快捷方式 */
	public void setAllShortcuts(ArrayList<ShortCutVo> allShortcuts) {
		this.allShortcuts_ = allShortcuts;
	}

	/** 获取标记为最新的应用列表 */
	public ArrayList<String> getTagNewAppIds(){
		return this.tagNewAppIds_;
	}

	/** 设置标记为最新的应用列表 */
	public void setTagNewAppIds(ArrayList<String> tagNewAppIds) {
		this.tagNewAppIds_ = tagNewAppIds;
	}

	/** 获取是否展示编辑按钮  */
	public int getShowFlag(){
		return this.showFlag_;
	}

	/** 设置是否展示编辑按钮  */
	public void setShowFlag(int showFlag) {
		this.showFlag_ = showFlag;
	}

	/** 获取是否管理员更新cards  */
	public int getIsAdminUpdate(){
		return this.isAdminUpdate_;
	}

	/** 设置是否管理员更新cards  */
	public void setIsAdminUpdate(int isAdminUpdate) {
		this.isAdminUpdate_ = isAdminUpdate;
	}

	/** 获取是否显示scene编辑按钮  */
	public int getIsShowSceneEdit(){
		return this.isShowSceneEdit_;
	}

	/** 设置是否显示scene编辑按钮  */
	public void setIsShowSceneEdit(int isShowSceneEdit) {
		this.isShowSceneEdit_ = isShowSceneEdit;
	}

	/** 获取包体大小 */
	public int size(){
		// The count starts at isShowSceneEdit_ and drops by one for each field still at its
		// default; the first set field stops it. Example: showFlag_ = 1 with the two later flags
		// at 0 gives 5, so cards_, version_, allShortcuts_ and tagNewAppIds_ are still sized even
		// if they are null or 0.
		byte _fieldNum_ = 7;
		int length = 0;
		do{
			if (this.isShowSceneEdit_ != 0) break;
			_fieldNum_--;
			if (this.isAdminUpdate_ != 0) break;
			_fieldNum_--;
			if (this.showFlag_ != 0) break;
			_fieldNum_--;
			if (this.tagNewAppIds_ != null) break;
			_fieldNum_--;
			if (this.allShortcuts_ != null) break;
			_fieldNum_--;
			if (this.version_ != 0) break;
			_fieldNum_--;
			if (this.cards_ != null) break;
			_fieldNum_--;
		}while (false);
		// All seven fields at default means only the count byte is written.
		if( _fieldNum_ == 0 ) return 1;
		// This is one byte for the field count, then two for the list header that packData writes
		// before cards_ (4 then 6).
		length = 1;
		length += 2;  // os.b()
		do{   // cards
			if (this.cards_ != null )
			{
				// A present list costs its putInt count plus each element's own size(); a null
				// list costs the single 0 byte packData writes in its place.
				length += MessagePacker.sizeOfInt(this.cards_.size());
				for( int i = 0; i < this.cards_.size() ; ++i )
					length += this.cards_.get(i).size();
			}
			else
				length += 1;  // maplen null
		}while(false);
		// Each early return stops at the same field where packData stops, so only written fields
		// are counted.
		if(_fieldNum_ == 1) return length;
		length += (1 + MessagePacker.sizeOfLong(this.version_));  // os.readLong()
		if(_fieldNum_ == 2) return length;
		length += 2;
		do{   // allShortcuts
			if (this.allShortcuts_ != null )
			{
				length += MessagePacker.sizeOfInt(this.allShortcuts_.size());
				for( int i = 0; i < this.allShortcuts_.size() ; ++i )
					length += this.allShortcuts_.get(i).size();
			}
			else
				length += 1;  // maplen null
		}while(false);
		if(_fieldNum_ == 3) return length;
		length += 2;
		do{   // tagNewAppIds
			if (this.tagNewAppIds_ != null )
			{
				length += MessagePacker.sizeOfInt(this.tagNewAppIds_.size());
				for( int i = 0; i < this.tagNewAppIds_.size() ; ++i )
					length += MessagePacker.sizeOfString(this.tagNewAppIds_.get( i ));
			}
			else
				++length;  // maplen null
		}while(false);
		if(_fieldNum_ == 4) return length;
		// Each flag costs its tag byte plus the int that packData writes with putInt.
		length += (1 + MessagePacker.sizeOfInt(this.showFlag_));  // os.readBool()
		if(_fieldNum_ == 5) return length;
		length += (1 + MessagePacker.sizeOfInt(this.isAdminUpdate_));  // os.readBool()
		if(_fieldNum_ == 6) return length;
		length += (1 + MessagePacker.sizeOfInt(this.isShowSceneEdit_));  // os.readBool()
		return length;
	}

	/** 构造PACK*/
	public void packData(MessagePacker os){
		// This uses the same trailing-default count as size(); changing the rule in one place but
		// not the other makes size() disagree with the bytes written here.
		byte _fieldNum_ = 7;
		do{
			if (this.isShowSceneEdit_ != 0) break;
			_fieldNum_--;
			if (this.isAdminUpdate_ != 0) break;
			_fieldNum_--;
			if (this.showFlag_ != 0) break;
			_fieldNum_--;
			if (this.tagNewAppIds_ != null) break;
			_fieldNum_--;
			if (this.allShortcuts_ != null) break;
			_fieldNum_--;
			if (this.version_ != 0) break;
			_fieldNum_--;
			if (this.cards_ != null) break;
			_fieldNum_--;
		}while (false);
		// The count goes first so the reader knows how many of the fields below follow; a count of
		// zero ends the record.
		os.putByte( _fieldNum_ );
		if( _fieldNum_ == 0 )
			return;
		// Each list is headed by tag 4 and a second byte: 6 before lists of packable objects, 3
		// before the string list.
		os.putByte((byte) 4 );
		os.putByte((byte) 6 );
		do{   // cards
			// A null list goes out as a single 0 byte in place of the putInt count.
			if (this.cards_ != null )
			{
				os.putInt( this.cards_.size());
				for( int i = 0; i < this.cards_.size() ; ++i )
					this.cards_.get(i).packData(os);
			}
			else
				os.putByte((byte) 0 );  // maplen null
		}while(false);
		if(_fieldNum_ == 1) return;
		os.putByte((byte) 2 );
		os.putLong( this.version_ );
		if(_fieldNum_ == 2) return;
		os.putByte((byte) 4 );
		os.putByte((byte) 6 );
		do{   // allShortcuts
			if (this.allShortcuts_ != null )
			{
				os.putInt( this.allShortcuts_.size());
				for( int i = 0; i < this.allShortcuts_.size() ; ++i )
					this.allShortcuts_.get(i).packData(os);
			}
			else
				os.putByte((byte) 0 );  // maplen null
		}while(false);
		if(_fieldNum_ == 3) return;
		os.putByte((byte) 4 );
		os.putByte((byte) 3 );
		do{   // tagNewAppIds
			if (this.tagNewAppIds_ != null )
			{
				os.putInt( this.tagNewAppIds_.size());
				for( int i = 0; i < this.tagNewAppIds_.size() ; ++i )
					os.putString( this.tagNewAppIds_.get( i ));
			}
			else
				os.putByte((byte) 0 );  // maplen null
		}while(false);
		if(_fieldNum_ == 4) return;
		os.putByte((byte) 2 );
		os.putInt( this.showFlag_ );
		if(_fieldNum_ == 5) return;
		os.putByte((byte) 2 );
		os.putInt( this.isAdminUpdate_ );
		if(_fieldNum_ == 6) return;
		os.putByte((byte) 2 );
		os.putInt( this.isShowSceneEdit_ );
	}

	/** 读取PACK  */
	public void unpackData(MessagePacker os) throws PackException{
		int _length_;
		byte _index_ = 0;
		byte _field_num_;

		// The sender's count decides how many of the seven fields are read; any field it left out
		// keeps its constructor default.
		_length_ = os.readFieldCount();
		do{
			// _field_num_ is set before each test so that, on a break, the skip loop at the end
			// starts at or past the count and does nothing. Example: with a count of 2, the test
			// at allShortcuts breaks with _field_num_ 3, and i running from 3 toward 2 skips
			// nothing.
			_field_num_ = 7;    //cards
			if( _index_++ >= _length_) break;
		do{   //cards
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			final int _length2_ = os.readInt();
			// A count above 10485760 or below 0 is refused with code 3 before any list is
			// allocated.
			if( _length2_ > 10485760 || _length2_ < 0 ) throw new PackException(3, "PACK_LENGTH_ERROR");
			// A count of 0 allocates nothing, so cards_ keeps its earlier value (null on a fresh
			// object) instead of becoming an empty list.
			if( _length2_ > 0)
				this.cards_ = new ArrayList<CardATO>(_length2_);

			for(int i=0; i<_length2_; ++i) {
				final CardATO _var_ = new CardATO();
				// Each card reads its own field count and fields from the same stream before the
				// next card starts.
				_var_.unpackData(os);
				this.cards_.add(_var_);
			}
		}while (false);

			_field_num_ = 2;  //version
			if( _index_++ >= _length_) break;
		do{   //version
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.version_ = os.readLong();
		}while (false);

			_field_num_ = 3;  //allShortcuts
			if( _index_++ >= _length_) break;
		do{   //allShortcuts
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			final int _length2_ = os.readInt();
			if( _length2_ > 10485760 || _length2_ < 0 ) throw new PackException(3, "PACK_LENGTH_ERROR");
			if( _length2_ > 0)
				this.allShortcuts_ = new ArrayList<ShortCutVo>(_length2_);

			for(int i=0; i<_length2_; ++i) {
				final ShortCutVo _var_ = new ShortCutVo();
				_var_.unpackData(os);
				this.allShortcuts_.add(_var_);
			}
		}while (false);

			_field_num_ = 4;  //tagNewAppIds
			if( _index_++ >= _length_) break;
		do{   //tagNewAppIds
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			final int _length2_ = os.readInt();
			if( _length2_ > 10485760 || _length2_ < 0 ) throw new PackException(3, "PACK_LENGTH_ERROR");
			if( _length2_ > 0)
				this.tagNewAppIds_ = new ArrayList<String>(_length2_);

			for(int i=0; i<_length2_; ++i) {
				final String _var_ = os.readString();
				this.tagNewAppIds_.add(_var_);
			}
		}while (false);

			_field_num_ = 5;  //showFlag
			if( _index_++ >= _length_) break;
		do{   //showFlag
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.showFlag_ = os.readInt();
		}while (false);

			_field_num_ = 6;  //isAdminUpdate
			if( _index_++ >= _length_) break;
		do{   //isAdminUpdate
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.isAdminUpdate_ = os.readInt();
		}while (false);

			_field_num_ = 7;  //isShowSceneEdit
			if( _index_++ >= _length_) break;
		do{   //isShowSceneEdit
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.isShowSceneEdit_ = os.readInt();
		}while (false);

		}while(false);//finish
		// Only when all seven fields were read can _field_num_ 7 fall below the count; for
		// example, a count of 9 skips two unknown trailing fields.
		for(int i=_field_num_; i<_length_; ++i) os.skipField();
	}

}
