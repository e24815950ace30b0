/*
 * Holds a card name, a group id and a list of AppInfoSchema sub-cards, and converts them to and
 * from the MessagePacker wire form using a fixed three-field layout. packData always writes all
 * three fields, each after a type tag, and writes the list as its count followed by each
 * sub-card's own packed form. size() adds up the same bytes. unpackData requires at least three
 * fields, checks each tag, and skips any extras.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 工作卡片详情
 * 
 */
public class WorkCardInfo implements Packable {
	protected String name_; /**<  卡片名 */ 
	protected String groupId_; /**<  子卡片分组名 */ 
	protected ArrayList<AppInfoSchema> subCards_; /**<  子卡片列表 */ 

	/** 包结构名称列表 */
	public static ArrayList<String> names(){

		ArrayList<String> result = new ArrayList<String>(3);
		do {
			result.add("name"); /**< [Aace.Annotation(DisplayName=卡片名)] String name_*/ 
			result.add("groupId"); /**< [Aace.Annotation(DisplayName=子卡片分组名)] String groupId_*/ 
			result.add("subCards"); /**< [Aace.Annotation(DisplayName=子卡片列表)] ArrayList<AppInfoSchema> subCards_*/ 
		}while(false);
		return result;
	}

	public WorkCardInfo(){
		name_ = null;

		groupId_ = null;

		subCards_ = null;

	}

	/** 获取卡片名  */
	public String getName(){
		return this.name_;
	}

	/** 设置卡片名  */
	public void setName(String name) {
		this.name_ = name;
	}

	/** 获取子卡片分组名  */
	public String getGroupId(){
		return this.groupId_;
	}

	/** 设置子卡片分组名  */
	public void setGroupId(String groupId) {
		this.groupId_ = groupId;
	}

	/** 获取子卡片列表  */
	public ArrayList<AppInfoSchema> getSubCards(){
		return this.subCards_;
	}

	/** 设置子卡片列表  */
	public void setSubCards(ArrayList<AppInfoSchema> subCards) {
		this.subCards_ = subCards;
	}

	/** 获取包体大小 */
	public int size(){

		// 5 pairs with the five os.putByte((byte) ...) calls before the list in packData: the count, one
		// tag each for the Strings, two for subCards_.
		int length = 5 +
		MessagePacker.sizeOfString(this.name_) +
		MessagePacker.sizeOfString(this.groupId_);
		// A present list costs the putInt count plus each sub-card's own size(); a null list costs
		// the single 0 byte that packData writes instead.
		do{   // subCards
			if (this.subCards_ != null )
			{
				length += MessagePacker.sizeOfInt(this.subCards_.size());
				for( int i = 0; i < this.subCards_.size() ; ++i )
					length += this.subCards_.get(i).size();
			}
			else
				length += 1;  // maplen null
		}while(false);
		return length;
	}

	/** 构造PACK*/
	public void packData(MessagePacker os){
		// unpackData rejects a count below this 3 with code 3.
		os.putByte((byte)3);
		os.putByte((byte) 3 );
		os.putString(this.name_ );
		os.putByte((byte) 3 );
		os.putString(this.groupId_ );
		// Tag 4 followed by 6 heads the sub-card list, the same pair these files write before
		// other lists of packable objects.
		os.putByte((byte) 4 );
		os.putByte((byte) 6 );
		do{   // subCards
			if (this.subCards_ != null )
			{
				os.putInt( this.subCards_.size());
				for( int i = 0; i < this.subCards_.size() ; ++i )
					this.subCards_.get(i).packData(os);
			}
			else
				os.putByte((byte) 0 );  // maplen null
		}while(false);
	}

	/** 读取PACK  */
	public void unpackData(MessagePacker os) throws PackException{
		int _length_;

		_length_ = os.readFieldCount();
		if (_length_ < 3) throw new PackException(3, "PACK_LENGTH_ERROR");

		do{   //name
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.name_ = os.readString();
		}while (false);

		do{   //groupId
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.groupId_ = os.readString();
		}while (false);

		do{   //subCards
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			final int _length2_ = os.readInt();
			// A count above 10485760 or below 0 fails with code 3.
			if( _length2_ > 10485760 || _length2_ < 0 ) throw new PackException(3, "PACK_LENGTH_ERROR");
			// A count of 0 leaves subCards_ unallocated, so it keeps its earlier value (null on a
			// fresh object).
			if( _length2_ > 0)
				this.subCards_ = new ArrayList<AppInfoSchema>(_length2_);

			for(int i=0; i<_length2_; ++i) {
				final AppInfoSchema _var_ = new AppInfoSchema();
				_var_.unpackData(os);
				this.subCards_.add(_var_);
			}
		}while (false);

		// Extra trailing fields are skipped; for example, a count of 5 skips two.
		for(int i=3; i<_length_; ++i) os.skipField();
	}

}
