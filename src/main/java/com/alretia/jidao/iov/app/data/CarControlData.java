package com.alretia.jidao.iov.app.data;

import android.content.Context;

import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.one.AppCar;
import com.alretia.jidao.iov.app.webserver.result.one.DptItem;
import com.alretia.jidao.iov.app.webserver.result.one.DptTree;

import java.util.ArrayList;

/**
 * The team's department tree with its cars, as the car list request last returned it. Shared by
 * the car control, department and phone-as-car pages, so a deeper page reads what the root page
 * loaded.
 */
public final class CarControlData {

    private static volatile CarControlData sInstance;

    private AppCar mRoot;

    private CarControlData() {
    }

    public synchronized static CarControlData getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new CarControlData();
        }
        return sInstance;
    }

    /**
     * Replaces the cached tree; null clears it.
     */
    public void parseData(AppCar appCar) {
        mRoot = appCar;
    }

    /**
     * The cached tree as a department tree (departments only), or null when nothing is cached.
     */
    public DptTree getDptTree() {
        return toDptTree(mRoot);
    }

    /**
     * Every car of the tree, departments in order, each car once.
     */
    public ArrayList<CarInfoEntity> getCars() {
        ArrayList<CarInfoEntity> cars = new ArrayList<>();
        addCars(mRoot, cars);
        return cars;
    }

    /**
     * The cars directly in the department dptId (the root when dptId is empty).
     */
    public ArrayList<CarInfoEntity> getCarData(String dptId) {
        ArrayList<CarInfoEntity> cars = new ArrayList<>();
        AppCar node = find(mRoot, dptId);
        if (node != null && node.cars != null) {
            cars.addAll(node.cars);
        }
        return cars;
    }

    /**
     * The sub-departments of the department dptId (the root when dptId is empty).
     */
    public ArrayList<DptItem> getDptData(String dptId) {
        ArrayList<DptItem> dpts = new ArrayList<>();
        AppCar node = find(mRoot, dptId);
        if (node != null && node.dpts != null) {
            dpts.addAll(node.dpts);
        }
        return dpts;
    }

    /**
     * The rows of the department dptId (the root when dptId is empty): its own cars, then each
     * sub-department (an AppCar row) followed by its rows.
     */
    public ArrayList<Object> getDptCar(String dptId) {
        ArrayList<Object> rows = new ArrayList<>();
        addRows(find(mRoot, dptId), rows);
        return rows;
    }

    private void addRows(AppCar node, ArrayList<Object> rows) {
        if (node == null) {
            return;
        }
        if (node.cars != null) {
            rows.addAll(node.cars);
        }
        if (node.dpts != null) {
            for (AppCar dpt : node.dpts) {
                rows.add(dpt);
                addRows(dpt, rows);
            }
        }
    }

    private AppCar find(AppCar node, String dptId) {
        if (node == null || dptId == null || dptId.length() == 0) {
            return node;
        }
        if (dptId.equals(node.dptId)) {
            return node;
        }
        if (node.dpts != null) {
            for (AppCar dpt : node.dpts) {
                AppCar found = find(dpt, dptId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void addCars(AppCar node, ArrayList<CarInfoEntity> cars) {
        if (node == null) {
            return;
        }
        if (node.cars != null) {
            cars.addAll(node.cars);
        }
        if (node.dpts != null) {
            for (AppCar dpt : node.dpts) {
                addCars(dpt, cars);
            }
        }
    }

    private DptTree toDptTree(AppCar node) {
        if (node == null) {
            return null;
        }
        DptTree tree = new DptTree();
        tree.dptId = node.dptId;
        tree.dptName = node.dptName;
        tree.dpts = new ArrayList<>();
        if (node.dpts != null) {
            for (AppCar dpt : node.dpts) {
                tree.dpts.add(toDptTree(dpt));
            }
        }
        return tree;
    }
}
