/*
 * Declares the operations on a user's custom emoticon collection: reading the ordered list,
 * testing membership by icon id, adding through an upload or a direct server call, deleting,
 * reordering, and pulling the server's full list when its version is newer. The asynchronous calls
 * report their outcome through a DataCallback. CustomSmileManager implements the contract with an
 * in-memory list backed by the database.
 */
package com.belrebex.qoffice.biz.im.data;

import com.belrebex.core.db.entity.CustomSmileEntity;
import com.belrebex.core.util.DataCallback;
import com.belrebex.protocol.customsmile.IconDetail;
import com.belrebex.qoffice.biz.im.model.PictureVo;

import java.util.ArrayList;
import java.util.List;

public interface CustomSmileApi {


    /**
     * 获取自定义表情列表，如果内存中无数据，从数据库加载
     */
    List<CustomSmileEntity> getSmiles();

    /**
     * 判断是否已存在该表情
     */
    boolean containsIcon(long icon);

    /**
     *  添加自定义表情，只需要传入表情的本地路径，宽、高及是否gif的信息，
     *  manager内部会先上传图片之后与服务器通信，之后，manager会自动维护smiles和DB的数据
     */
    void addSmile(PictureVo icon, DataCallback<CustomSmileEntity> callback);

    /**
     * 将表情信息添加到服务器，之后，manager会自动维护smiles和DB的数据
     */
    void addSmileToServer(IconDetail icon, String path, DataCallback<CustomSmileEntity> callback);

    /**
     * 删除自定义表情，传入id，manager内部与服务器通信，之后，manager会自动维护smiles和DB的数据
     */
    void deleteSmiles(ArrayList<Long> ids, DataCallback<Void> callback);

    /**
     * 自定义表情排序，没有排在前面的表情顺延其后
     */
    void sortSmiles(List<CustomSmileEntity> suids, DataCallback<Void> callback);

    /**
     * 同步，如果server端version大于本地version则全量更新自定义表情
     */
    void syncSmiles();


}
