/*
 * Groups the interfaces that modules expose to one another. Each extends ModuleApi, so an
 * implementation can be put into ModuleApiRegistry under the interface class and fetched by
 * callers with ModuleApiRegistry.get(SomeApi.class).
 */
package com.belrebex.router;

import android.content.Context;

import com.belrebex.router.model.CustomizeInfo;
import com.belrebex.router.model.DepartmentInfo;
import com.belrebex.router.model.OrgInfo;
import com.belrebex.router.model.SNSearchItem;

import java.util.List;

public class RouterApis {

    public interface PhoneSearchApi extends ModuleApi {
        /**
         * Results arrive asynchronously as an RxJava Observable of search items matching the phone
         * number.
         */
        io.reactivex.Observable<List<SNSearchItem>> searchPhone(String phone);
    }

    public interface ProfileNavigator extends ModuleApi {
        void openProfile(Context context, String userId);

        void openDepartment(Context context, String departmentId);
    }

    public interface ChatNavigator extends ModuleApi {
        void openChat(String id, String phone, Context context);
    }

    /**
     * Reports login state, the current organisation's id and info, avatars by organisation id, and
     * a user's departments within an organisation.
     */
    public interface OrgInfoProvider extends ModuleApi {
        List<DepartmentInfo> queryMyDepartments(long orgId, long uid);

        boolean isLogin();

        long getCurrentOrgId();

        String getOrgAvatar(long orgId);

        OrgInfo getCurrentOrgInfo();
    }

    public interface UnreadCountApi extends ModuleApi {
        io.reactivex.Observable<Integer> getUnreadCount();
    }


    public interface CustomizeInfoProvider extends ModuleApi {
        CustomizeInfo getCustomizeInfo();
    }


    public interface CountProvider extends ModuleApi {

        io.reactivex.Observable<Integer> getTotalCount();

        /**
         * Count restricted to a start and end range, delivered as an Observable like the total.
         */
        io.reactivex.Observable<Integer> getCountInRange(int start, int end);
    }

    public interface OrgStateProvider extends ModuleApi {

        long getOrgId();

        String getOrgName();

        boolean isEnabled();
    }
}
