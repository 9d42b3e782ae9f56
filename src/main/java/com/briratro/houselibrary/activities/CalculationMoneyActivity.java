/*
 * Loads the commission policy of a chosen project and shows a commission figure, taken either
 * straight from the policy or from a server calculation on a typed total. initMain creates the
 * data helpers and the disposable container, wires the listeners, then reads the intent, where a
 * projectId starts the policy load. setPolicy reads the first policy's commission type to pick the
 * form mode. Type 1 shows the policy price at once, type 2 shows a total field and a submit
 * button, and anything else hides the form and shows a dialog. Every request subscription goes
 * into compositeDisposable, which onDestroy disposes along with the three dialogs.
 */
package com.briratro.houselibrary.activities;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.CalcuCommissionBean;
import com.briratro.baselibrary.bean.CommissionPolicyBean;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.data.CommissionData;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.StatusBarUtils;
import com.briratro.baselibrary.utils.StringUtil;
import com.briratro.houselibrary.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CalculationMoneyActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Commission type of the first policy. 1 and 2 select the two form modes, and -1 marks an
     * empty or missing policy list. The business-type dialog reads it to decide whether a pick
     * changes the shown amount.
     */
    private int calType;
    private String projectId;//楼盘ID
    /**
     * Text of the total field, copied on every edit by the TextWatcher and sent by
     * calculateCommission; setPolicy empties it for type 1.
     */
    private String parameter;
    /**
     * Format code sent with a calculation: the first policy's format when it is 1, 2 or 3, a value
     * picked in the business-type dialog, or empty.
     */
    private String businessType;

    private AlertDialog alertDialog;
    /**
     * Holds every request subscription so onDestroy can cancel pending work; addDisposable
     * recreates it if it is null.
     */
    private CompositeDisposable compositeDisposable;

    private CommissionData commissionData;
    private HouseListData houseListData;

    /**
     * Both listeners are built once in initResponseListener, and every policy load and calculation
     * request reuses them.
     */
    private ResponseListener<CommissionPolicyBean> policyResponseListener;
    private ResponseListener<CalcuCommissionBean> calculateResponseListener;

    //common
    private TextView calculation_result;
    private TextView calculation_project;
    //choose
    private TextView calculation_type_title;
    private TextView calculation_type;
    //money
    private ConstraintLayout calculation_from_total;
    private EditText calculation_total;
    //number
    private ConstraintLayout calculation_from_number;
    private TextView calculation_average_price;
    private Button calculation_submit;

    //项目列表
    private List<ChooseDialog.ChooseAdmin> projectData;
    /**
     * Project picker, created on its first show and then kept; later project lists reach it
     * through setNewData.
     */
    private ChooseDialog choosedialog;

    private TextView calculation_business_type_title;
    private TextView calculation_business_type;

    //业态类型
    private List<ChooseDialog.ChooseAdmin> businessTypeData;
    /**
     * Created on first open with the businessTypeData of that moment; later policies push their
     * option lists through setNewData.
     */
    private ChooseDialog businessTypeDialog;
    /**
     * The running count-up of the result, kept so a new animation or a policy change can cancel it
     * before it overwrites calculation_result.
     */
    private ValueAnimator resultAnimator;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("佣金测算");
    }

    @Override
    protected void beforeSetContentView(Bundle savedInstanceState) {
        StatusBarUtils.setImmersiveStatusBar(this,false);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_calculation_money;
    }

    @Override
    protected void bindViews() {
        calculation_result = findViewById(R.id.calculation_result);

        calculation_type_title = findViewById(R.id.calculation_type_title);
        calculation_type = findViewById(R.id.calculation_type);

        calculation_from_total = findViewById(R.id.calculation_from_total);
        calculation_total = findViewById(R.id.calculation_total);


        calculation_from_number = findViewById(R.id.calculation_from_number);
        calculation_average_price = findViewById(R.id.calculation_average_price);

        calculation_submit = findViewById(R.id.calculation_submit);
        calculation_project = findViewById(R.id.calculation_project);

        calculation_business_type_title = findViewById(R.id.calculation_business_type_title);
        calculation_business_type = findViewById(R.id.calculation_business_type);
    }

    /**
     * Order matters: the helpers and listeners must exist before initIntent, because a projectId
     * in the intent starts a request that uses policyResponseListener and compositeDisposable
     * right away.
     */
    @Override
    protected void initMain() {
        commissionData = new CommissionData();
        houseListData = new HouseListData();
        compositeDisposable = new CompositeDisposable();
        initListener();
        initResponseListener();
        initIntent();
    }

    /**
     * Shows proName if present and requests a policy only when projectId is non-empty; with no
     * projectId the layout stays as inflated until a project is picked.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            projectId = intent.getStringExtra("projectId");
            String proName = intent.getStringExtra("proName");
            if (!TextUtils.isEmpty(proName)) {
                calculation_project.setText(proName);
            }
            if (!TextUtils.isEmpty(projectId)) {
                getCommissionPolicy(projectId);
            }
        }
    }

    /**
     * 获取当前楼盘生效中的佣金政策
     *
     * @param proId
     */
    private void getCommissionPolicy(String proId) {
        // Stores the id so a later calculateCommission sends the same project whose policy is on
        // screen.
        this.projectId = proId;
        commissionData.getCommissionPolicy(proId, policyResponseListener);
    }

    /**
     * 获取佣金测算结果
     */
    private void calculateCommission() {
        // Sends the current parameter, projectId and businessType as they stand; the reply arrives
        // in calculateResponseListener.
        commissionData.calculateCommission(parameter, projectId, businessType, calculateResponseListener);
    }

    private void initResponseListener() {
        policyResponseListener = new ResponseListener<CommissionPolicyBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the disposable lets onDestroy cancel this request so its callback
                // does not touch views after the activity is gone.
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseNext(CommissionPolicyBean commissionPolicyBean) {
                // On success the policy list rebuilds the form through setPolicy; on failure only
                // a non-empty server message is toasted and the form keeps its previous state.
                if (RetrofitHelper.isReqSuccess(commissionPolicyBean)) {
                    List<CommissionPolicyBean.PolicyBean> datas = commissionPolicyBean.getPolicy();
                    setPolicy(datas);
                } else {
                    if (commissionPolicyBean != null) {
                        String msg = commissionPolicyBean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }

            // A failed policy request leaves the screen unchanged and shows nothing.
            @Override
            public void onResponseError(Throwable e) {
            }
        };
        calculateResponseListener = new ResponseListener<CalcuCommissionBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                showToast("获取测算结果失败");
            }

            @Override
            public void onResponseNext(CalcuCommissionBean calcuCommissionBean) {
                // A successful price string is counted up into calculation_result by animate; a
                // price that does not parse as a number is shown as sent.
                if (RetrofitHelper.isReqSuccess(calcuCommissionBean)) {
                    String price = calcuCommissionBean.getPrice();
                    animate(price);
                } else {
                    if (calcuCommissionBean != null) {
                        String msg = calcuCommissionBean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }

                }
            }
        };
    }


    /**
     * The first entry sets calType, the shown commission name and the default business type, and
     * every entry becomes an option in businessTypeData. For type 1 an option's value is that
     * entry's commission price, so picking it changes the amount; otherwise the value is the
     * format code, e.g. format 2 becomes "2".
     */
    private void setPolicy(List<CommissionPolicyBean.PolicyBean> datas) {
        CommissionPolicyBean.PolicyBean policy = null;
        if (datas != null && !datas.isEmpty()) {
            policy = datas.get(0);
            calType = policy.getCommissionType();
            businessTypeData = new ArrayList<>();
            if (calType == 1) {
                for (CommissionPolicyBean.PolicyBean item : datas) {
                    businessTypeData.add(new ChooseDialog.ChooseAdmin(item.getFormatName(), item.getCommissionPrice()));
                }
            } else {
                for (CommissionPolicyBean.PolicyBean item : datas) {
                    businessTypeData.add(new ChooseDialog.ChooseAdmin(item.getFormatName(), item.getFormat() + ""));
                }
            }
            if (businessTypeDialog != null) {
                businessTypeDialog.setNewData(businessTypeData);
            }
            calculation_type.setText(policy.getCommissionName());
        } else {
            calType = -1;
            calculation_type.setText("");
        }
        // Clearing the total fires the TextWatcher, which disables submit and empties parameter,
        // so a total typed for the previous project cannot be submitted.
        calculation_total.setText("");
        // Stops a count-up that is still running so it cannot write over the reset result below.
        if (resultAnimator != null) {
            resultAnimator.cancel();
        }
        switch (calType) {
            // Type 1 needs no input: the first policy's price is the result, so submit and the
            // total field are hidden.
            case 1:
                parameter = "";
                calculation_submit.setVisibility(View.GONE);
                calculation_from_total.setVisibility(View.GONE);
                calculation_from_number.setVisibility(View.VISIBLE);
                calculation_type_title.setVisibility(View.VISIBLE);
                calculation_type.setVisibility(View.VISIBLE);
                // policy is set whenever calType is 1, because calType is set from it in this same
                // call.
                if (policy != null) {
                    calculation_average_price.setText(policy.getCommissionPrice());
                    animate(policy.getCommissionPrice());
                    setBusinessType(policy);
                }
                break;
            // Type 2 waits for a typed total and a submit, so the result starts at 0.00 until the
            // server replies.
            case 2:
                calculation_submit.setVisibility(View.VISIBLE);
                calculation_from_total.setVisibility(View.VISIBLE);
                calculation_from_number.setVisibility(View.GONE);
                calculation_type_title.setVisibility(View.VISIBLE);
                calculation_type.setVisibility(View.VISIBLE);
                calculation_average_price.setText("");
                calculation_result.setText("0.00");
                setBusinessType(policy);
                break;
            // Reached for an empty or null list (calType -1) and for any other type: the form is
            // hidden, businessType is cleared and the no-policy dialog is shown.
            default:
                calculation_submit.setVisibility(View.GONE);
                calculation_from_total.setVisibility(View.GONE);
                calculation_from_number.setVisibility(View.GONE);
                calculation_type_title.setVisibility(View.GONE);
                calculation_type.setVisibility(View.GONE);
                calculation_average_price.setText("");
                calculation_result.setText("0.00");
                showNoPolicy();
                setBusinessType(null);
                break;
        }
    }

    /**
     * Only formats 1, 2 and 3 show the business-type row and set businessType to that code; any
     * other format, or a null policy, hides the row and sends an empty businessType.
     */
    private void setBusinessType(CommissionPolicyBean.PolicyBean policy) {
        if (policy != null) {
            int type = policy.getFormat();
            if (type == 1 || type == 2 || type == 3) {
                setBusinessTypeVisible(true);
                calculation_business_type.setText(policy.getFormatName());
                businessType = policy.getFormat() + "";
            } else {
                businessType = "";
                setBusinessTypeVisible(false);
            }
        } else {
            businessType = "";
            setBusinessTypeVisible(false);
        }
    }

    private void setBusinessTypeVisible(boolean visible) {
        if (visible) {
            calculation_business_type_title.setVisibility(View.VISIBLE);
            calculation_business_type.setVisibility(View.VISIBLE);
        } else {
            calculation_business_type_title.setVisibility(View.GONE);
            calculation_business_type.setVisibility(View.GONE);
        }

    }

    private void initListener() {
        calculation_project.setOnClickListener(this);
        calculation_submit.setOnClickListener(this);
        calculation_business_type.setOnClickListener(this);
        // Submit stays enabled only while the field has text, and the text is copied into
        // parameter exactly as typed, with no numeric check here.
        calculation_total.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                calculation_submit.setEnabled(length > 0);
                parameter = s.toString();
            }
        });
    }


    /**
     * Parses the string and counts calculation_result up from 0 to that value over 2000 ms with
     * deceleration, formatting each frame with StringUtil.getMoneyFormat. A null, empty or
     * non-numeric string throws inside the try, and the raw string is shown with no animation.
     */
    private void animate(String values) {
        try {
            double value = Double.parseDouble(values);
            ValueAnimator animator = ValueAnimator.ofObject(new TypeEvaluator() {
                @Override
                public Object evaluate(float fraction, Object startValue, Object endValue) {
                    // The start value is always 0D, so (end - start) * fraction gives the
                    // interpolated value; e.g. end 1200 at fraction 0.5 gives 600. Returning end
                    // itself at fraction 1 makes the last frame show the exact value.
                    double start = (double) startValue;
                    double end = (double) endValue;
                    if (fraction == 1) {
                        return end;
                    } else {
                        return (end - start) * fraction;
                    }
                }
            }, 0D, value);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value is a Double; it goes through its string form and back to
                    // a double for formatting.
                    String value = animation.getAnimatedValue().toString();
                    calculation_result.setText(StringUtil.getMoneyFormat(Double.parseDouble(value)));
                }
            });
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(2000);
            // Cancelling the old animator first keeps two animations from writing to
            // calculation_result at the same time.
            if (resultAnimator != null) {
                resultAnimator.cancel();
            }
            resultAnimator = animator;
            animator.start();
        } catch (Exception e) {
            calculation_result.setText(values);
        }
    }

    /**
     * A non-empty cached list opens the picker at once; otherwise the list is fetched and the
     * picker opens once it has been converted.
     */
    private void getHouseList() {
        if (projectData != null && !projectData.isEmpty()) {
            showProjectDialog();
        } else {
            houseListData.getHouseList(new ResponseListener<HouseListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    compositeDisposable.add(d);
                }

                @Override
                public void onResponseError(Throwable e) {
                    showToast("获取楼盘列表失败");
                }

                @Override
                public void onResponseNext(HouseListBean houseListBean) {
                    if (RetrofitHelper.isReqSuccess(houseListBean)) {
                        // A response is used only while no non-empty project list is cached. The
                        // cache check above still refetches while the list stays empty.
                        if (projectData == null || projectData.isEmpty()) {
                            projectData = new ArrayList<>();
                            // Builds the options on an io thread and hands them to the main
                            // thread. Each option's value is a project id, which the picker's
                            // click handler passes to getCommissionPolicy.
                            Observable.create((ObservableOnSubscribe<List<ChooseDialog.ChooseAdmin>>) emitter -> {
                                List<HouseListBean.DataBean> datas = houseListBean.getData();
                                List<ChooseDialog.ChooseAdmin> admins = new ArrayList<>();
                                for (HouseListBean.DataBean item : datas) {
                                    admins.add(new ChooseDialog.ChooseAdmin(item.getProjectName(), item.getProjectId()));
                                }
                                emitter.onNext(admins);
                                emitter.onComplete();
                            }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<ChooseDialog.ChooseAdmin>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // addDisposable is used here because it recreates the
                                    // container if it has been nulled.
                                    addDisposable(d);
                                }

                                @Override
                                public void onNext(List<ChooseDialog.ChooseAdmin> chooseAdmins) {
                                    // Replaces the empty list with the converted one, pushes it to
                                    // a dialog that already exists, then opens the picker.
                                    projectData = chooseAdmins;
                                    if (choosedialog != null) {
                                        choosedialog.setNewData(projectData);
                                    }
                                    showProjectDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast("获取楼盘列表失败");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    } else {
                        if (houseListBean != null) {
                            String msg = houseListBean.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                        }
                    }
                }
            });
        }
    }

    private void showProjectDialog() {
        // Built once; later project lists reach it through setNewData. Picking a project reloads its policy, which
        // resets the form.
        if (choosedialog == null) {
            choosedialog = new ChooseDialog(this);
            choosedialog.setTitle("选择报备楼盘");
            choosedialog.setData(projectData);
            // Picking an option shows its name and loads that project's policy, which resets the
            // form through setPolicy; the dialog closes after any click.
            choosedialog.setOnItemClickListener((adapter, view, position) -> {
                Object obj = adapter.getItem(position);
                if (obj instanceof ChooseDialog.ChooseAdmin) {
                    ChooseDialog.ChooseAdmin admin = (ChooseDialog.ChooseAdmin) obj;
                    String projectId = admin.getValue();
                    String projectName = admin.getName();
                    calculation_project.setText(projectName);
                    getCommissionPolicy(projectId);
                }
                choosedialog.dismiss();
            });
        }
        choosedialog.show();
    }

    /**
     * Picking an option sets businessType to its value. Under type 1 that value is a commission
     * price, so it is animated into the result and shown as the average price. Otherwise it is a
     * format code, sent with the next calculation.
     */
    private void showBusinessTypeDialog() {
        if (businessTypeDialog == null) {
            businessTypeDialog = new ChooseDialog(this);
            businessTypeDialog.setTitle("选择业态类型");
            businessTypeDialog.setData(businessTypeData);
            businessTypeDialog.setOnItemClickListener((adapter, view, position) -> {
                Object obj = adapter.getItem(position);
                if (obj instanceof ChooseDialog.ChooseAdmin) {
                    ChooseDialog.ChooseAdmin admin = (ChooseDialog.ChooseAdmin) obj;
                    String type = admin.getValue();
                    String typeName = admin.getName();
                    calculation_business_type.setText(typeName);
                    businessType = type;
                    if (calType == 1) {
                        animate(type);
                        calculation_average_price.setText(type);
                    }
                }
                businessTypeDialog.dismiss();
            });
        }
        businessTypeDialog.show();
    }

    /**
     * One dialog that cannot be cancelled is built once and shown again for every policy load that
     * lands in the default case; only its button closes it.
     */
    private void showNoPolicy() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(getString(R.string.hint_no_commission_policy))
                    .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                    .create();
        }
        alertDialog.show();
    }

    /**
     * Subscriptions made outside the response listeners go through here; the container is
     * recreated when it is null.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Dispatches by view id: submit calculates, the project label opens the project picker, the
     * business-type label opens the type picker.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.calculation_submit) {
            calculateCommission();
        } else if (id == R.id.calculation_project) {
            getHouseList();
        } else if (id == R.id.calculation_business_type) {
            showBusinessTypeDialog();
        }
    }

    /**
     * Disposing the container cancels pending requests so no callback reaches the views, and
     * nulling it makes addDisposable start a new one. Dialogs that are still showing are dismissed
     * so no window outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        if (choosedialog != null) {
            choosedialog.dismiss();
            choosedialog = null;
        }
        if (businessTypeDialog != null) {
            businessTypeDialog.dismiss();
            businessTypeDialog = null;
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }


}
