/*
 * Client for six remote operations of the ChartReport service, shared as one lazily created
 * instance. Each operation has a static pack method that builds the request bytes and a static
 * unpack method that decodes a response into holders the caller supplies. Blocking overloads go
 * through invoke and unpack at once. Async overloads pass the same request to asyncCall with a
 * callback whose __process calls the matching unpack method. A request is a field-count byte
 * followed by a type tag before each argument, and a response body is an int version followed by
 * the same tagged layout, ending in a ReportResult.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class ChartReportClient extends AaceClient {

	/**
	 * Guards only the first creation of the shared instance.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * volatile, so the unlocked first check in get() sees a fully constructed client.
	 */
	private static volatile ChartReportClient uniqInstance = null;

	/**
	 * Double-checked: the common path skips the lock, and the second check under the lock stops
	 * two racing first calls from making two clients.
	 */
	public static ChartReportClient get() {
		if (null == uniqInstance) {
			uniqLock_.lock();
			try {
				if (null == uniqInstance) {
					uniqInstance = new ChartReportClient();
				}
			} finally {
				uniqLock_.unlock();
			}
		}
		return uniqInstance;
	}

	/**
	 * The count byte and two type tags make the 3, and each value adds its encoded size, so the
	 * array holds exactly the packed request.
	 */
	public static byte[] __packGetReportDept(long deptId, int type) {
		MessagePacker __pk = new MessagePacker();
		byte[] __buffer = new byte[MessagePacker.sizeofLong(deptId) + 3 + MessagePacker.sizeofInt(type)];
		__pk.setOutputBuffer(__buffer);
		__pk.putByte((byte) 2);
		__pk.putByte((byte) 2);
		__pk.putLong(deptId);
		// The int argument uses the same tag 2 as the long before it.
		__pk.putByte((byte) 2);
		__pk.putInt(type);
		return __buffer;
	}

	/**
	 * Returns a nonzero retcode unchanged, returns -90006 when not even the version int can be
	 * read, and otherwise returns the version. Decoded departments are appended to
	 * reportDeptList_, which must not be null, and its existing entries are kept.
	 */
	public static int __unpackGetReportDept(ResponseNode response, ArrayList<ReportDept> reportDeptList_, ReportResult rst)
	{
		int retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		byte[] __body = response.getRspdata();
		MessagePacker __pk = new MessagePacker();
		__pk.setInputBuffer(__body);
		int __version = 0;
		try {
			__version = __pk.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			byte __size = __pk.unpackByte();
			// Both the list and the result field must be present.
			if (__size < 2) {
	            throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Tag 4 marks a list, and its elements are read as ReportDept records with no tag of
			// their own.
			if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int __len_reportDeptList_ = __pk.unpackInt();
			// A count outside 0..10485760 is treated as a corrupt message before ensureCapacity
			// can allocate for it.
			if (__len_reportDeptList_ > 10485760 || __len_reportDeptList_ < 0) {
	            throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			reportDeptList_.ensureCapacity(__len_reportDeptList_);
			for (int __i = 0; __i < __len_reportDeptList_; ++__i) {
				ReportDept __it = new ReportDept();
				__it.unpackData(__pk);
				reportDeptList_.add(__it);
			}
			if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// When rst is null, the result is decoded into a local record that the caller never
			// gets back.
			if (rst == null)
				rst = new ReportResult();
			rst.unpackData(__pk);
		} catch (PackException e) {
			// After a nonzero version a decode error is swallowed and the version is returned, so
			// outputs may be partly filled; for example, version 3 with a bad result tag returns 3
			// with the list already filled. With version 0 the error becomes -90006.
			if (__version == 0)
				return -90006;
		}
		return __version;
	}

	public int getReportDept(long deptId, int type, ArrayList<ReportDept> reportDeptList_, ReportResult rst) {
		return getReportDept(deptId, type, reportDeptList_, rst, 10000, true);
	}

	/**
	 * Sends the request through invoke and decodes the returned ResponseNode into the holder
	 * arguments; the int result follows the rules of __unpackGetReportDept.
	 */
	public int getReportDept(long deptId, int type, ArrayList<ReportDept> reportDeptList_, ReportResult rst, int timeout, boolean keepalive)
	{
		byte[] __body = __packGetReportDept(deptId, type);
		ResponseNode __response = invoke("ChartReport", "getReportDept", __body, timeout, keepalive);
		return __unpackGetReportDept(__response, reportDeptList_, rst);
	}

	/**
	 * Returns asyncCall's boolean; the decoded data arrive later through the callback's process
	 * method.
	 */
	public boolean async_getReportDept(long deptId, int type, GetReportDeptCallback callback)	{
		return async_getReportDept(deptId, type, callback, 10000, true);
	}

	public boolean async_getReportDept(long deptId, int type, GetReportDeptCallback callback, int timeout, boolean keepalive) {
		byte[] __body = __packGetReportDept(deptId, type);
		return asyncCall("ChartReport", "getReportDept", __body, callback, timeout, keepalive);
	}

	/**
	 * One struct argument: count byte 1 and tag 6 make the 2, followed by the query's own size.
	 */
	public static byte[] __packGetReportDataList(ReportDataQuery query) {
		MessagePacker __pk = new MessagePacker();
		byte[] __buffer = new byte[2 + query.size()];
		__pk.setOutputBuffer(__buffer);
		__pk.putByte((byte) 1);
		__pk.putByte((byte) 6);
		query.packData(__pk);
		return __buffer;
	}

	/**
	 * Decodes the data list, then the result, into the given holders. A null dataList is replaced
	 * by a local one that the caller never sees. Return values follow the same rules as
	 * __unpackGetReportDept.
	 */
	public static int __unpackGetReportDataList(ResponseNode response, ReportDataList dataList, ReportResult rst)
	{
		int retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		byte[] __body = response.getRspdata();
		MessagePacker __pk = new MessagePacker();
		__pk.setInputBuffer(__body);
		int __version = 0;
		try {
			__version = __pk.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			byte __size = __pk.unpackByte();
			if (__size < 2) {
	            throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (dataList == null)
				dataList = new ReportDataList();
			dataList.unpackData(__pk);
			if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (rst == null)
				rst = new ReportResult();
			rst.unpackData(__pk);
		} catch (PackException e) {
			if (__version == 0)
				return -90006;
		}
		return __version;
	}

	public int getReportDataList(ReportDataQuery query, ReportDataList dataList, ReportResult rst) {
		return getReportDataList(query, dataList, rst, 10000, true);
	}

	public int getReportDataList(ReportDataQuery query, ReportDataList dataList, ReportResult rst, int timeout, boolean keepalive)
	{
		byte[] __body = __packGetReportDataList(query);
		ResponseNode __response = invoke("ChartReport", "getReportDataList", __body, timeout, keepalive);
		return __unpackGetReportDataList(__response, dataList, rst);
	}

	public boolean async_getReportDataList(ReportDataQuery query, GetReportDataListCallback callback) {
		return async_getReportDataList(query, callback, 10000, true);
	}

	public boolean async_getReportDataList(ReportDataQuery query, GetReportDataListCallback callback, int timeout, boolean keepalive) {
		byte[] __body = __packGetReportDataList(query);
		return asyncCall("ChartReport", "getReportDataList", __body, callback, timeout, keepalive);
	}

	/**
	 * Two long arguments, report id first, each behind tag 2.
	 */
	public static byte[] __packGetReportDetail(long reportId, long deptId) {
		MessagePacker __pk = new MessagePacker();
		byte[] __buffer = new byte[MessagePacker.sizeofLong(reportId) + 3 + MessagePacker.sizeofLong(deptId)];
		__pk.setOutputBuffer(__buffer);
		__pk.putByte((byte) 2);
		__pk.putByte((byte) 2);
		__pk.putLong(reportId);
		__pk.putByte((byte) 2);
		__pk.putLong(deptId);
		return __buffer;
	}

	/**
	 * Decodes the detail map in place into detailMap_, then the result, with the same return rules
	 * as the other unpack methods.
	 */
	public static int __unpackGetReportDetail(ResponseNode response, ReportDetailMap detailMap_, ReportResult rst)
	{
		int retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		byte[] __body = response.getRspdata();
		MessagePacker __pk = new MessagePacker();
		__pk.setInputBuffer(__body);
		int __version = 0;
		try {
			__version = __pk.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			byte __size = __pk.unpackByte();
			if (__size < 2) {
	            throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (detailMap_ == null)
				detailMap_ = new ReportDetailMap();
			detailMap_.unpackData(__pk);
			if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (rst == null)
				rst = new ReportResult();
			rst.unpackData(__pk);
		} catch (PackException e) {
			if (__version == 0)
				return -90006;
		}
		return __version;
	}

	public int getReportDetail(long reportId, long deptId, ReportDetailMap detailMap_, ReportResult rst) {
		return getReportDetail(reportId, deptId, detailMap_, rst, 10000, true);
	}

	public int getReportDetail(long reportId, long deptId, ReportDetailMap detailMap_, ReportResult rst, int timeout, boolean keepalive)
	{
		byte[] __body = __packGetReportDetail(reportId, deptId);
		ResponseNode __response = invoke("ChartReport", "getReportDetail", __body, timeout, keepalive);
		return __unpackGetReportDetail(__response, detailMap_, rst);
	}

	public boolean async_getReportDetail(long reportId, long deptId, GetReportDetailCallback callback) {
		return async_getReportDetail(reportId, deptId, callback, 10000, true);
	}

	public boolean async_getReportDetail(long reportId, long deptId, GetReportDetailCallback callback, int timeout, boolean keepalive) {
		byte[] __body = __packGetReportDetail(reportId, deptId);
		return asyncCall("ChartReport", "getReportDetail", __body, callback, timeout, keepalive);
	}

    /**
     * Same request layout as __packGetReportDataList; only the operation name sent with it
     * differs.
     */
    public static byte[] __packGetTopicList(ReportDataQuery query) {
        MessagePacker __pk = new MessagePacker();
        byte[] __buffer = new byte[2 + query.size()];
        __pk.setOutputBuffer(__buffer);
        __pk.putByte((byte) 1);
        __pk.putByte((byte) 6);
        query.packData(__pk);
        return __buffer;
    }

    /**
     * Appends to TopicDataList_, which must not be null, and then reads the result; return values
     * follow the same rules as the other unpack methods.
     */
    public static int __unpackGetTopicList(ResponseNode response, ArrayList<TopicData> TopicDataList_, ReportResult rst)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
            return retcode;
        byte[] __body = response.getRspdata();
        MessagePacker __pk = new MessagePacker();
        __pk.setInputBuffer(__body);
        int __version = 0;
        try {
            __version = __pk.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            byte __size = __pk.unpackByte();
            if (__size < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Same 0..10485760 bound as the department list.
            int __len_TopicDataList_ = __pk.unpackInt();
            if (__len_TopicDataList_ > 10485760 || __len_TopicDataList_ < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            TopicDataList_.ensureCapacity(__len_TopicDataList_);
            for (int __i = 0; __i < __len_TopicDataList_; ++__i) {
                TopicData __it = new TopicData();
                __it.unpackData(__pk);
                TopicDataList_.add(__it);
            }
            if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (rst == null)
                rst = new ReportResult();
            rst.unpackData(__pk);
        } catch (PackException e) {
            if (__version == 0)
                return -90006;
        }
        return __version;
    }

    public int getTopicList(ReportDataQuery query, ArrayList<TopicData> TopicDataList_, ReportResult rst) {
        return getTopicList(query, TopicDataList_, rst, 10000, true);
    }

    public int getTopicList(ReportDataQuery query, ArrayList<TopicData> TopicDataList_, ReportResult rst, int timeout, boolean keepalive)
    {
        byte[] __body = __packGetTopicList(query);
        ResponseNode __response = invoke("ChartReport", "getTopicList", __body, timeout, keepalive);
        return __unpackGetTopicList(__response, TopicDataList_, rst);
    }

    public boolean async_getTopicList(ReportDataQuery query, GetTopicListCallback callback) {
        return async_getTopicList(query, callback, 10000, true);
    }

    public boolean async_getTopicList(ReportDataQuery query, GetTopicListCallback callback, int timeout, boolean keepalive) {
        byte[] __body = __packGetTopicList(query);
        return asyncCall("ChartReport", "getTopicList", __body, callback, timeout, keepalive);
    }

    /**
     * Topic id, then department id, both longs behind tag 2.
     */
    public static byte[] __packGetTopicById(long topicId, long deptId) {
        MessagePacker __pk = new MessagePacker();
        byte[] __buffer = new byte[MessagePacker.sizeofLong(topicId) + 3 + MessagePacker.sizeofLong(deptId)];
        __pk.setOutputBuffer(__buffer);
        __pk.putByte((byte) 2);
        __pk.putByte((byte) 2);
        __pk.putLong(topicId);
        __pk.putByte((byte) 2);
        __pk.putLong(deptId);
        return __buffer;
    }

    /**
     * Decodes the topic into content_ in place, then the result record.
     */
    public static int __unpackGetTopicById(ResponseNode response, TopicContent content_, ReportResult rst)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
            return retcode;
        byte[] __body = response.getRspdata();
        MessagePacker __pk = new MessagePacker();
        __pk.setInputBuffer(__body);
        int __version = 0;
        try {
            __version = __pk.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            byte __size = __pk.unpackByte();
            if (__size < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (content_ == null)
                content_ = new TopicContent();
            content_.unpackData(__pk);
            if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (rst == null)
                rst = new ReportResult();
            rst.unpackData(__pk);
        } catch (PackException e) {
            if (__version == 0)
                return -90006;
        }
        return __version;
    }

    public int getTopicById(long topicId, long deptId, TopicContent content_, ReportResult rst) {
        return getTopicById(topicId, deptId, content_, rst, 10000, true);
    }

    public int getTopicById(long topicId, long deptId, TopicContent content_, ReportResult rst, int timeout, boolean keepalive)
    {
        byte[] __body = __packGetTopicById(topicId, deptId);
        ResponseNode __response = invoke("ChartReport", "getTopicById", __body, timeout, keepalive);
        return __unpackGetTopicById(__response, content_, rst);
    }

    public boolean async_getTopicById(long topicId, long deptId, GetTopicByIdCallback callback) {
        return async_getTopicById(topicId, deptId, callback, 10000, true);
    }

    public boolean async_getTopicById(long topicId, long deptId, GetTopicByIdCallback callback, int timeout, boolean keepalive) {
        byte[] __body = __packGetTopicById(topicId, deptId);
        return asyncCall("ChartReport", "getTopicById", __body, callback, timeout, keepalive);
    }

    /**
     * The file name travels as a string behind tag 3, and sizeofString gives its share of the
     * buffer length.
     */
    public static byte[] __packDownloadTopicAnnex(long topicId, String fileName) {
        MessagePacker __pk = new MessagePacker();
        byte[] __buffer = new byte[MessagePacker.sizeofLong(topicId) + 3 + MessagePacker.sizeofString(fileName)];
        __pk.setOutputBuffer(__buffer);
        __pk.putByte((byte) 2);
        __pk.putByte((byte) 2);
        __pk.putLong(topicId);
        __pk.putByte((byte) 3);
        __pk.putString(fileName);
        return __buffer;
    }

    /**
     * url_ must not be null, because the decoded string is stored through setValue without a
     * check; unlike the struct outputs, it is never replaced by a local object.
     */
    public static int __unpackDownloadTopicAnnex(ResponseNode response, StringHolder url_, ReportResult rst)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
            return retcode;
        byte[] __body = response.getRspdata();
        MessagePacker __pk = new MessagePacker();
        __pk.setInputBuffer(__body);
        int __version = 0;
        try {
            __version = __pk.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            byte __size = __pk.unpackByte();
            if (__size < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Tag 3 marks a string; on a mismatch setValue is never reached and url_ keeps its
            // prior value.
            if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            url_.setValue(__pk.unpackString());
            if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (rst == null)
                rst = new ReportResult();
            rst.unpackData(__pk);
        } catch (PackException e) {
            if (__version == 0)
                return -90006;
        }
        return __version;
    }

    public int downloadTopicAnnex(long topicId, String fileName, StringHolder url_, ReportResult rst) {
        return downloadTopicAnnex(topicId, fileName, url_, rst, 10000, true);
    }

    public int downloadTopicAnnex(long topicId, String fileName, StringHolder url_, ReportResult rst, int timeout, boolean keepalive)
    {
        byte[] __body = __packDownloadTopicAnnex(topicId, fileName);
        ResponseNode __response = invoke("ChartReport", "downloadTopicAnnex", __body, timeout, keepalive);
        return __unpackDownloadTopicAnnex(__response, url_, rst);
    }

    public boolean async_downloadTopicAnnex(long topicId, String fileName, DownloadTopicAnnexCallback callback) {
        return async_downloadTopicAnnex(topicId, fileName, callback, 10000, true);
    }

    /**
     * Sends the same bytes as the blocking form; DownloadTopicAnnexCallback decodes the reply
     * later with __unpackDownloadTopicAnnex.
     */
    public boolean async_downloadTopicAnnex(long topicId, String fileName, DownloadTopicAnnexCallback callback, int timeout, boolean keepalive) {
        byte[] __body = __packDownloadTopicAnnex(topicId, fileName);
        return asyncCall("ChartReport", "downloadTopicAnnex", __body, callback, timeout, keepalive);
    }
}
