/*
 * Groups business-card changes: an edited or new card, ids to delete, group ids and selected card
 * ids.
 */
package com.belrebex.core.eventbus;

import com.belrebex.core.db.generator.RolodexInfoEntity;

import java.util.List;

public class EventRolodex {

    public RolodexInfoEntity editRolodex;
    public RolodexInfoEntity newRolodex;
    public String deleteCardId;
    public long groupId;
    public long deleteGroupId;

    /**
     * Starts at -1, not 0, so a reader that treats 0 as a real count must also handle the -1
     * default.
     */
    public int uploadCount = -1;//上传名片的数量

    public List<String> selectIds;

}
