/*
 * Reads and writes cached phone-meeting orders in the local greenDAO store and exposes the reads
 * as RxJava observables. Every method looks up the DAO session from DbManager at call time. Writes
 * do nothing when the session is null, while reads return an Observable that fails with
 * SQLiteException. Read queries run only on subscription, and each emits at most one item before
 * completing, so getOrderListKinds can zip three loadOrderListKind calls into one result holding
 * unbegun, cancelled and finished orders. Saves use insertOrReplace, so a row whose key already
 * exists is replaced rather than duplicated.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.repository;

import android.database.sqlite.SQLiteException;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.OrderPhoneEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.OrderPhoneEntityDao;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderListKindVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneMapper;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OrderPhoneDbRepository {

    /**
     * Emits the cached order whose OrderId matches, converted by the mapper to a view object, or
     * completes without emitting when no row matches.
     */
    public Observable<OrderPhoneVo> getOrderPhone(long orderId) {
        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        if (session != null) {
            return Observable.create((ObservableOnSubscribe<OrderPhoneEntity>) emitter -> {
                // The session captured above is the one queried, even if subscription happens
                // later; unique() is used because one order id is expected to match at most one
                // row.
                OrderPhoneEntity orderPhoneEntity = session.getOrderPhoneEntityDao().queryBuilder()
                        .where(OrderPhoneEntityDao.Properties.OrderId.eq(orderId))
                        .unique();
                // Skipping onNext for a missing row means the map step never runs, so callers see
                // an empty completion rather than a null item.
                if (orderPhoneEntity != null) {
                    emitter.onNext(orderPhoneEntity);
                }
                emitter.onComplete();
            }).map(entity ->
                    OrderPhoneMapper.INSTANCE.db2Vo(entity));
        } else {
            // Failing rather than completing empty lets each caller decide how to treat a database
            // that is not open; the combined repository swallows this error.
            return Observable.error(new SQLiteException());
        }


    }

    /**
     * With clearTable true the table is emptied first, so afterwards it holds exactly the given
     * orders. With false the orders are merged in, replacing rows with matching keys and leaving
     * all other rows untouched.
     */
    public void saveOrderPhones(List<OrderPhoneVo> vos, boolean clearTable) {
        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        if (session != null) {

            if (clearTable) {
                session.getOrderPhoneEntityDao().deleteAll();
            }
            // The converted list is written in one transaction by insertOrReplaceInTx.
            session.getOrderPhoneEntityDao().insertOrReplaceInTx(OrderPhoneMapper.INSTANCE.listVo2Db(vos));
        }
    }

    public void saveOrderPhone(OrderPhoneVo vo) {
        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        if (session != null) {
            // Inserts a new row or replaces the row with the same key, so calling this for an
            // edited order updates it in place.
            session.getOrderPhoneEntityDao().insertOrReplace(OrderPhoneMapper.INSTANCE.vo2Db(vo));
        }
    }

    public void deleteOrderPhone(long orderId) {
        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        if (session != null) {
            // The order id is passed as the DAO key.
            session.getOrderPhoneEntityDao().deleteByKey(orderId);
        }
    }

    /**
     * Loads at most six orders for each of three buckets. Status 0, which also pulls in status 1,
     * fills unbegin; status 3 fills cancel; status 2 fills over. Each partial result has only its
     * own field set, so the zip function copies one field from each into a fresh object.
     */
    public Observable<OrderListKindVo> getOrderListKinds() {
        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        if (session != null) {
            // zip emits only once all three sources have emitted, so if any of them completes
            // empty the combined observable completes with no item.
            return Observable.zip(loadOrderListKind(0, 6), loadOrderListKind(3, 6), loadOrderListKind(2, 6), (unbeginVo, cacelVo, overVo) -> {
                OrderListKindVo vo = new OrderListKindVo();
                vo.unbegin = unbeginVo.unbegin;
                vo.cancel = cacelVo.cancel;
                vo.over = overVo.over;
                return vo;
            });
        } else {
            return Observable.error(new SQLiteException());
        }

    }

    /**
     * Builds the status filter. Statuses 0 and 1 form one bucket ordered soonest begin time first,
     * and any other status matches only itself and is ordered newest first. For example, status 1
     * queries [1, 0] ascending, while status 2 queries [2] descending. At most limit rows are
     * returned, and the result is already switched by ioToMainTransformer.
     */
    public Observable<OrderListKindVo> loadOrderListKind(int status, int limit) {
        List<Integer> orderList = new ArrayList<>();
        orderList.add(status);

        // statuses 0 and 1 are both listed as "not begun"
        if (status == 0) {
            orderList.add(1);
        } else if (status == 1) {
            orderList.add(0);
        }

        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        if (session != null) {
            QueryBuilder<OrderPhoneEntity> entityQueryBuilder;

            // The builder is created at call time, but list() runs only on subscription. The two
            // order clauses combine with BeginTime first, so OrderId only breaks ties between
            // equal begin times.
            if (status == 0 || status == 1) {
                entityQueryBuilder = session.getOrderPhoneEntityDao().queryBuilder()
                        .where(OrderPhoneEntityDao.Properties.Status.in(orderList))
                        .orderAsc(OrderPhoneEntityDao.Properties.BeginTime)
                        .limit(limit)
                        .orderAsc(OrderPhoneEntityDao.Properties.OrderId);
            } else {
                entityQueryBuilder = session.getOrderPhoneEntityDao().queryBuilder()
                        .where(OrderPhoneEntityDao.Properties.Status.in(orderList))
                        .orderDesc(OrderPhoneEntityDao.Properties.BeginTime)
                        .limit(limit)
                        .orderDesc(OrderPhoneEntityDao.Properties.OrderId);
            }

            return Observable.create((ObservableOnSubscribe<List<OrderPhoneEntity>>) emitter -> {
                List<OrderPhoneEntity> entityList = entityQueryBuilder
                        .list();

                if (entityList != null) {
                    emitter.onNext(entityList);
                }
                emitter.onComplete();
            }).map(entityList -> {

                List<OrderPhoneVo> orderSubList = OrderPhoneMapper.INSTANCE.listDb2Vo(entityList);

                OrderListKindVo orderListKindVo = new OrderListKindVo();
                // Only one field of the result is set; a status outside 0 to 3 leaves all three
                // fields null.
                if (status == 0 || status == 1) {
                    orderListKindVo.unbegin = orderSubList;
                } else if (status == 2) {
                    orderListKindVo.over = orderSubList;
                } else if (status == 3) {
                    orderListKindVo.cancel = orderSubList;
                }
                return orderListKindVo;
            }).compose(RxTransformers.ioToMainTransformer());
        } else {
            return Observable.error(new SQLiteException());
        }
    }

    /**
     * Uses the same status bucketing and ordering as loadOrderListKind, but with no row limit and
     * no scheduler change, and returns the mapped list itself.
     */
    public Observable<List<OrderPhoneVo>> getOrderPhoneList(int status) {


        List<Integer> orderList = new ArrayList<>();
        orderList.add(status);

        if (status == 0) {
            orderList.add(1);
        } else if (status == 1) {
            orderList.add(0);
        }

        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        if (session != null) {
            QueryBuilder<OrderPhoneEntity> entityQueryBuilder;

            if (status == 0 || status == 1) {
                entityQueryBuilder = session.getOrderPhoneEntityDao().queryBuilder()
                        .where(OrderPhoneEntityDao.Properties.Status.in(orderList))
                        .orderAsc(OrderPhoneEntityDao.Properties.BeginTime)
                        .orderAsc(OrderPhoneEntityDao.Properties.OrderId);
            } else {
                entityQueryBuilder = session.getOrderPhoneEntityDao().queryBuilder()
                        .where(OrderPhoneEntityDao.Properties.Status.in(orderList))
                        .orderDesc(OrderPhoneEntityDao.Properties.BeginTime)
                        .orderDesc(OrderPhoneEntityDao.Properties.OrderId);
            }

            return Observable.create((ObservableOnSubscribe<List<OrderPhoneEntity>>) emitter -> {
                List<OrderPhoneEntity> entityList = entityQueryBuilder
                        .list();

                if (entityList != null) {
                    emitter.onNext(entityList);
                }
                emitter.onComplete();
            }).map(entityList ->
                    OrderPhoneMapper.INSTANCE.listDb2Vo(entityList));
        } else {
            return Observable.error(new SQLiteException());
        }
    }
}
