/*
 * Stand-in for the outside framework's BaseServiceImpl, whose artifact is not served: hands the
 * work on to Nutz's NameEntityService over the given Dao.
 */
package cn.wizzer.framework.base.service;

import org.nutz.dao.Dao;
import org.nutz.service.NameEntityService;

public class BaseServiceImpl<T> extends NameEntityService<T> implements BaseService<T> {

    public BaseServiceImpl(Dao dao) {
        super(dao);
    }

    public T insert(T obj) {
        return dao().insert(obj);
    }

    public int update(Object obj) {
        return dao().update(obj);
    }
}
