/*
 * Stand-in for the outside framework's BaseService, whose artifact is not served: only the members
 * that this project calls.
 */
package cn.wizzer.framework.base.service;

import java.util.List;

import org.nutz.dao.Condition;
import org.nutz.dao.Dao;

public interface BaseService<T> {

    Dao dao();

    List<T> query(Condition cnd);

    int clear(Condition cnd);

    T fetch(String id);

    T insert(T obj);

    int update(Object obj);
}
