package com.ap.anganwadi.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ap.anganwadi.model.awc.PendingInput;
import com.ap.anganwadi.model.awc.PendingOutputResponce;
import com.ap.anganwadi.model.ben_distribution.StockDistributionRequest;
import com.ap.anganwadi.model.current_stock.Result;
import com.ap.anganwadi.model.damaged_stock.DamagedStockUpdateRequest;
import com.ap.anganwadi.model.newresponses.otpverify.OtpVerifyResponse;
import com.ap.anganwadi.model.ob.OpeningBalanceRequest;
import com.ap.anganwadi.model.requests.BeneficiarySubmitRequest;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.model.requests.OtpVerifyRequest;
import com.ap.anganwadi.model.requests.SendOtpRequest;
import com.ap.anganwadi.model.responses.CaptchaResponse;
import com.ap.anganwadi.model.responses.benf.BeneficiaryDetailsResponse;
import com.ap.anganwadi.model.stock_receive.StockReceiveRequest;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Every ApiCall method against the stand-in backend, through the Retrofit service RestAdapter
 * builds (with a given token, as the app's stored one), checking that answers follow the state.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {

    private static final String AWC = "28100101";
    private final String month = String.format("%02d", LocalDate.now().getMonthValue());
    private final String year = String.valueOf(LocalDate.now().getYear());
    private ApiCall api;

    @Before
    public void setUp() throws Exception {
        System.setProperty("anganwadi.base.url", "http://127.0.0.1:" + Backend.start(0) + "/");
        api = RestAdapter.createService(ApiCall.class, (String) null);
    }

    @After
    public void tearDown() {
        Backend.stop();
        System.clearProperty("anganwadi.base.url");
    }

    private CaptchaResponse captcha() throws Exception {
        CaptchaResponse c = api.getCaptcha().execute().body();
        assertTrue(c.getSuccess());
        assertNotNull(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(c.getCaptchaEncoded()))));
        return c;
    }

    private ApiCall login(String mobile) throws Exception {
        CaptchaResponse c = captcha();
        SendOtpRequest s = new SendOtpRequest();
        s.setUserName(mobile);
        s.setRole("7001");
        s.setCaptchaChiper(c.getCaptchaChiper());
        s.setCaptchaData(Backend.captchaText(c.getCaptchaChiper()));
        assertTrue(api.sendOtp(s).execute().body().getSuccess());
        c = captcha();
        OtpVerifyRequest v = new OtpVerifyRequest();
        v.setUserName(mobile);
        v.setRole("7001");
        v.setPassword(Backend.lastOtp(mobile));
        v.setCaptchaChiper(c.getCaptchaChiper());
        v.setCaptchaData(Backend.captchaText(c.getCaptchaChiper()));
        v.setAppVersion("2.5");
        OtpVerifyResponse r = api.verifyOtp(v).execute().body();
        assertTrue(r.getSuccess());
        assertEquals(mobile, r.getResult().get(0).getMOBILENUMBER());
        return RestAdapter.createService(ApiCall.class, r.getAccessToken());
    }

    private MastersRequest masters() {
        MastersRequest m = new MastersRequest();
        m.setAwcCode(AWC);
        m.setMonth(month);
        m.setYear(year);
        return m;
    }

    private com.ap.anganwadi.model.responses.benf.Result ben(ApiCall a, String id) throws Exception {
        MastersRequest m = masters();
        m.setAwcCode(null);
        m.setAwcCode1(AWC);
        BeneficiaryDetailsResponse r = a.getBeneficiariesList(m).execute().body();
        for (com.ap.anganwadi.model.responses.benf.Result b : r.getResult()) if (b.getBEN_ID().equals(id)) return b;
        throw new AssertionError(id);
    }

    private Result batch(ApiCall a, String batchNo) throws Exception {
        for (Result x : a.getCurrentStockDetails(masters()).execute().body().getResult()) if (x.getBatchNo().equals(batchNo)) return x;
        return null;
    }

    @Test
    public void signInRefusals() throws Exception {
        CaptchaResponse c = captcha();
        SendOtpRequest s = new SendOtpRequest();
        s.setUserName("9000000001");
        s.setRole("7001");
        s.setCaptchaChiper(c.getCaptchaChiper());
        s.setCaptchaData("0000");
        assertFalse(api.sendOtp(s).execute().body().getSuccess());
        s.setCaptchaData(Backend.captchaText(c.getCaptchaChiper()));
        assertFalse("cipher is one-use", api.sendOtp(s).execute().body().getSuccess());
        c = captcha();
        s.setUserName("9999999999");
        s.setCaptchaChiper(c.getCaptchaChiper());
        s.setCaptchaData(Backend.captchaText(c.getCaptchaChiper()));
        assertFalse(api.sendOtp(s).execute().body().getSuccess());
        assertEquals(401, api.getCurrentMonth().execute().code());
        assertEquals(401, RestAdapter.createService(ApiCall.class, "nope").getReceivedStockDetails(masters()).execute().code());
    }

    @Test
    public void everyPathFollowsTheState() throws Exception {
        ApiCall a = login("9000000001");
        assertEquals(month, a.getCurrentMonth().execute().body().getMonth());
        assertTrue(a.getVersionCheck("2.5").execute().body().getSuccess());
        assertFalse(a.getVersionCheck("2.4").execute().body().getSuccess());
        assertNotNull(a.getVersionCheck("2.4").execute().body().getDownloadUrl());
        MastersRequest m = new MastersRequest();
        assertEquals(2, a.getProjectsList(m).execute().body().getResult().size());
        m.setProjectId("P281001");
        assertEquals(2, a.getSectorsList(m).execute().body().getResult().size());
        m.setSectorId("S28100101");
        assertEquals(2, a.getAwcList(m).execute().body().getResult().size());
        assertEquals(2, a.getAuthenticationList(masters()).execute().body().getResult().size());

        // Receive order TXN2801002 (20 packets of 500 ml) with 2 damaged.
        PendingInput p = new PendingInput();
        p.setAwcId(AWC);
        List<PendingOutputResponce> pending = a.getPendingRecord(p).execute().body().getResult();
        assertEquals(2, pending.size());
        p.setTxnId("TXN2801002");
        assertEquals("20", a.getStocksList(p).execute().body().getResult().get(0).getNoOfPacks());
        com.ap.anganwadi.model.stock_receive.Stock line = new com.ap.anganwadi.model.stock_receive.Stock();
        line.setBatchNo("B24A03");
        line.setGoodPacketes("19");
        line.setDamagedPacketes("2");
        StockReceiveRequest rec = new StockReceiveRequest();
        rec.setAwcId(AWC);
        rec.setUniqueId("TXN2801002");
        rec.setStockList(Arrays.asList(line));
        assertFalse("19 + 2 is not the 20 dispatched", a.submitReceivedStock(rec).execute().body().getSuccess());
        line.setGoodPacketes("18");
        assertTrue(a.submitReceivedStock(rec).execute().body().getSuccess());
        assertFalse(a.submitReceivedStock(rec).execute().body().getSuccess());
        p.setTxnId(null);
        assertEquals(1, a.getPendingRecord(p).execute().body().getResult().size());
        assertEquals("18", batch(a, "B24A03").getPacks());
        com.ap.anganwadi.model.new_dashboard.Result row = null;
        for (com.ap.anganwadi.model.new_dashboard.Result r : a.getReceivedStockDetails(masters()).execute().body().getResult()) {
            if ("500".equals(r.getAwcPackQtyMl())) row = r;
        }
        assertEquals("20", row.getAwcNoOfPacks());
        assertEquals("1.00", row.getAwcDamageLtrs());
        assertEquals("18", row.getCbNoOfPacks());
        String balance = a.getCurrentStockAtAwc(masters()).execute().body().getResult().get(0).getAwcBalance();
        assertEquals(24 + 12 + 9, Double.parseDouble(balance), 1e-9);

        // Give 10 packets of 200 ml (2 litres) of the 5 due to BEN1003.
        assertEquals("0", ben(a, "BEN1003").getCOMPLETED());
        Result b200 = batch(a, "B23Z02");
        com.ap.anganwadi.model.ben_distribution.Stock give = new com.ap.anganwadi.model.ben_distribution.Stock();
        give.setBatchNo("B23Z02");
        give.setUnionTxnId(b200.getTxnId());
        give.setNoOfPackets("10");
        StockDistributionRequest d = new StockDistributionRequest();
        d.setAwcId(AWC);
        d.setBenId("BEN1003");
        d.setMonth(month);
        d.setYear(year);
        d.setStockList(Arrays.asList(give));
        assertTrue(a.submitDistribution(d).execute().body().getSuccess());
        assertEquals("2", ben(a, "BEN1003").getCOMPLETED());
        assertEquals("3.00", ben(a, "BEN1003").getBALANCE_MILK());
        assertEquals("50", batch(a, "B23Z02").getPacks());
        give.setNoOfPackets("20");
        assertFalse("4 litres are more than the 3 due", a.submitDistribution(d).execute().body().getSuccess());
        give.setNoOfPackets("15");
        give.setUnionTxnId(null);
        assertTrue("offline lines carry only the batch", a.submitDistribution(d).execute().body().getSuccess());
        assertEquals("1", ben(a, "BEN1003").getCOMPLETED());
        BeneficiarySubmitRequest old = new BeneficiarySubmitRequest();
        old.setAwcCode(AWC);
        assertFalse(a.submitBeneficiaryMilkData(old).execute().body().getSuccess());

        // Damaged packets lower stock; more than there is is refused.
        com.ap.anganwadi.model.damaged_stock.Stock bad = new com.ap.anganwadi.model.damaged_stock.Stock();
        bad.setTxnId(batch(a, "B23Z01").getTxnId());
        bad.setNoOfPackets("25");
        DamagedStockUpdateRequest dm = new DamagedStockUpdateRequest();
        dm.setAwcId(AWC);
        dm.setMonth(month);
        dm.setYear(year);
        dm.setStockList(Arrays.asList(bad));
        assertFalse(a.updateDamagedStock(dm).execute().body().getSuccess());
        bad.setNoOfPackets("2");
        assertTrue(a.updateDamagedStock(dm).execute().body().getSuccess());
        assertEquals("22", batch(a, "B23Z01").getPacks());

        // The user without an opening balance records one, once.
        ApiCall c = login("9000000003");
        com.ap.anganwadi.model.ob.Stock ob = new com.ap.anganwadi.model.ob.Stock();
        ob.setBatchNo("B23Y09");
        ob.setPackType("Tetra");
        ob.setQuantityType("1000ML");
        ob.setNoOfPackets("12");
        OpeningBalanceRequest obr = new OpeningBalanceRequest();
        obr.setAwcId("28100103");
        obr.setMonth(month);
        obr.setYear(year);
        obr.setStockList(Arrays.asList(ob));
        assertTrue(c.submitAwcOpeningBalance(obr).execute().body().getSuccess());
        assertFalse(c.submitAwcOpeningBalance(obr).execute().body().getSuccess());
        MastersRequest m3 = masters();
        m3.setAwcCode("28100103");
        assertEquals("12.00", c.getCurrentStockAtAwc(m3).execute().body().getResult().get(0).getAwcBalance());
    }
}
