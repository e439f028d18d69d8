/*
 * Applies one fixed network of AND, OR, XOR and AND-NOT gates to the words held in a CipherState,
 * updating them in place. Every operator is bitwise, so each bit position across the words passes
 * through the same circuit independently of the others. The constructor only stores the
 * CipherState reference, and process works on that shared object. Callers must therefore fill the
 * words before calling and read the results back from them afterwards. A second call runs the
 * circuit again on the already-updated words, since nothing is reset. Many words act both as
 * lasting state and as scratch, overwritten once their earlier value has been folded in elsewhere,
 * so the order of statements carries the meaning.
 */
package unnamed;

final class BitslicedSbox implements BlockTransform {
    /**
     * The single object every statement in process reads and writes; it is set once and never
     * replaced, so changes are visible to any other holder of the same CipherState.
     */
    private final CipherState state;

    /**
     * The reference is stored without a copy or a null check; a null argument surfaces only as a
     * NullPointerException on the first field access inside process.
     */
    BitslicedSbox(CipherState cipherState) {
        state = cipherState;
    }

    // Runs a fixed boolean circuit over the state words in place; the byte arrays are not read or written.
    @Override
    public final void process(byte[] input, byte[] output) {
        // Before w160 is reassigned from w150 and w39 further down, its old value XOR w120 XOR w25
        // is folded into w148, so these three steps must stay ahead of that reassignment.
        state.w160 ^= state.w120;
        state.w160 ^= state.w25;
        state.w148 ^= state.w160;
        // w121 becomes (w121 AND w25) XOR the old w150; the next step after this reads w150 before
        // w150 is overwritten with w1 XOR w55, and swapping them would change w121.
        state.w121 &= state.w25;
        state.w121 ^= state.w150;
        state.w150 = state.w1 ^ state.w55;
        state.w160 = state.w150 ^ state.w39;
        // OR followed by XOR with w150 yields w39 AND NOT w150: with w39=1 and w150=0 the bit is
        // 1|0=1, then 1^0=1; with w150=1 it is 1, then 1^1=0. That value is folded into w73.
        state.w120 = state.w39 | state.w150;
        state.w120 ^= state.w150;
        state.w73 ^= state.w120;
        // w39 OR w150 is built a second time because the first copy has just been consumed; this
        // copy is masked by NOT w63 and combined with w155 before it reaches w145.
        state.w120 = state.w39 | state.w150;
        state.w120 &= ~state.w63;
        state.w120 ^= state.w155;
        state.w145 ^= state.w120;
        state.w120 = state.w1 & ~state.w39;
        state.w120 ^= state.w55;
        state.w120 |= state.w63;
        state.w120 ^= state.w138;
        state.w120 |= state.w47;
        // Reads the w73 that was updated a few steps above, so w73 must not be reassigned before
        // this line; the very next statement starts reusing w73 as a temporary.
        state.w120 ^= state.w73;
        state.w73 = state.w1 ^ state.w17;
        state.w73 &= state.w25;
        state.w73 ^= state.w147;
        state.w73 = state.w63 & ~state.w73;
        state.w73 ^= state.w121;
        state.w99 ^= state.w73;
        // w99 gathers the w73 chain and is folded into w26; after that w99 and w73 are free and
        // are rebuilt as w26 AND NOT w42 and w42 OR w26, which the w4 block further down extends.
        state.w26 ^= state.w99;
        state.w99 = state.w26 & ~state.w42;
        state.w73 = state.w42 | state.w26;
        // w147 holds w55 AND w1 and is read by several chains before it is reused; it is later
        // turned into w55 AND NOT that value, which equals w55 AND NOT w1.
        state.w147 = state.w55 & state.w1;
        state.w138 = state.w147 & state.w63;
        state.w138 ^= state.w141;
        state.w138 &= ~state.w47;
        state.w135 ^= state.w147;
        state.w70 ^= state.w135;
        state.w70 |= state.w47;
        state.w135 = state.w147 & ~state.w39;
        state.w135 ^= state.w150;
        state.w135 |= state.w63;
        state.w135 ^= state.w160;
        state.w85 ^= state.w135;
        state.w85 |= state.w31;
        state.w85 ^= state.w72;
        state.w58 ^= state.w85;
        state.w85 = state.w42 & ~state.w58;
        state.w72 = state.w26 & ~state.w58;
        state.w135 = state.w39 | state.w147;
        state.w135 ^= state.w91;
        // (w147 AND NOT w39) XOR w147 leaves w147 AND w39: with w39=1 the first term is 0 and the
        // result is w147; with w39=0 both terms equal w147 and cancel to 0.
        state.w91 = state.w147 & ~state.w39;
        state.w91 ^= state.w147;
        state.w150 = state.w91 & ~state.w63;
        state.w150 ^= state.w89;
        state.w138 ^= state.w150;
        state.w138 |= state.w31;
        state.w138 ^= state.w120;
        // The w138 chain ends in w60, which then serves together with w6, w14 and w38 as the
        // inputs to the dense group of gates that follows.
        state.w60 ^= state.w138;
        state.w138 = state.w6 & state.w60;
        state.w120 = state.w6 & ~state.w60;
        state.w120 &= state.w14;
        state.w120 ^= state.w60;
        state.w111 ^= state.w60;
        state.w150 = state.w60 & ~state.w38;
        // w89 and w150 receive the same value, w6 AND w150; keeping two copies lets w89 be
        // extended later with w30 and w22 while w150 continues along its own path here.
        state.w89 = state.w6 & state.w150;
        state.w150 = state.w6 & state.w150;
        state.w150 ^= state.w60;
        state.w161 ^= state.w150;
        state.w150 &= ~state.w14;
        state.w150 ^= state.w60;
        state.w141 = state.w38 & ~state.w60;
        state.w155 = state.w6 & state.w141;
        state.w155 ^= state.w141;
        state.w155 &= ~state.w14;
        // These two steps give w14 AND NOT (w6 AND w141), with w141 still holding w38 AND NOT w60
        // from a few lines above.
        state.w141 = state.w6 & state.w141;
        state.w141 = state.w14 & ~state.w141;
        state.w141 ^= state.w111;
        state.w111 = state.w38 | state.w60;
        state.w106 = state.w6 & ~state.w111;
        state.w138 ^= state.w111;
        state.w138 = state.w14 & ~state.w138;
        state.w132 = state.w111 & ~state.w60;
        state.w132 = state.w6 & ~state.w132;
        state.w132 ^= state.w111;
        state.w111 = state.w38 & state.w60;
        state.w97 = state.w111 ^ state.w6;
        state.w97 |= state.w14;
        state.w108 = state.w60 & ~state.w111;
        state.w110 = state.w6 & ~state.w108;
        state.w66 = state.w110 & state.w14;
        state.w110 |= state.w14;
        state.w110 ^= state.w159;
        state.w108 = state.w6 & ~state.w108;
        state.w108 ^= state.w111;
        state.w97 ^= state.w108;
        state.w92 ^= state.w111;
        state.w92 &= state.w14;
        state.w92 ^= state.w159;
        // w159 is overwritten with w38 XOR w60 only after its old value has been folded into both
        // w110 and w92 above.
        state.w159 = state.w38 ^ state.w60;
        state.w136 = state.w6 & ~state.w159;
        state.w136 ^= state.w111;
        state.w138 ^= state.w136;
        state.w159 ^= state.w6;
        state.w66 ^= state.w159;
        state.w157 ^= state.w91;
        state.w157 |= state.w47;
        state.w157 ^= state.w109;
        state.w157 &= ~state.w31;
        state.w157 ^= state.w145;
        state.w10 ^= state.w157;
        // w147 still holds w55 AND w1, so this gives w55 AND NOT w1: w55=1, w1=0 gives 1 AND NOT 0
        // = 1, while w55=1, w1=1 gives 1 AND NOT 1 = 0.
        state.w147 = state.w55 & ~state.w147;
        state.w147 |= state.w39;
        state.w147 ^= state.w154;
        state.w154 = state.w63 & ~state.w147;
        state.w154 ^= state.w160;
        state.w64 ^= state.w154;
        state.w147 &= ~state.w63;
        state.w147 ^= state.w135;
        state.w70 ^= state.w147;
        state.w70 &= ~state.w31;
        state.w70 ^= state.w64;
        // Folding the w70 chain into w8 makes w8 an input to the next group; right after this,
        // w70, w64, w147, w135, w154, w160, w157 and w145 are rebuilt from w8, w32 and w24.
        state.w8 ^= state.w70;
        state.w70 = state.w8 & ~state.w32;
        state.w64 = state.w8 & state.w32;
        // w147 and w135 receive the same term, and w154 and w157 repeat w64; each copy is later
        // modified along a different path, so merging them would change the results.
        state.w147 = state.w64 & ~state.w24;
        state.w135 = state.w64 & ~state.w24;
        state.w154 = state.w8 & state.w32;
        // (w8 AND NOT w32) XOR w32 equals w8 OR w32: w8=0, w32=1 gives 0^1=1; w8=1, w32=1 gives
        // 0^1=1; w8=1, w32=0 gives 1^0=1; only both 0 gives 0.
        state.w160 = state.w8 & ~state.w32;
        state.w160 ^= state.w32;
        state.w157 = state.w8 & state.w32;
        state.w145 = state.w8 & ~state.w32;
        state.w109 = state.w9 & ~state.w1;
        state.w126 ^= state.w109;
        state.w126 &= ~state.w63;
        state.w126 ^= state.w121;
        state.w151 ^= state.w126;
        // w30 is updated from the w126 chain and then acts as a mask word for the group below,
        // which pairs it with w0 and w54 in many AND and AND-NOT terms.
        state.w30 ^= state.w151;
        state.w89 |= state.w30;
        state.w89 ^= state.w120;
        state.w132 |= state.w30;
        state.w132 ^= state.w108;
        state.w155 |= state.w30;
        state.w155 ^= state.w97;
        state.w143 ^= state.w30;
        // w108 ends as (w0 OR w30) AND NOT w30, which is w0 AND NOT w30.
        state.w97 = state.w0 | state.w30;
        state.w108 = state.w97 & ~state.w30;
        state.w120 = state.w54 & ~state.w108;
        state.w120 ^= state.w0;
        // (w54 AND NOT w97) XOR w97 equals w54 OR w97, so w151 becomes w54 OR w0 OR w30: where w97
        // is 1 the result is 0^1=1, otherwise it is w54.
        state.w151 = state.w54 & ~state.w97;
        state.w151 ^= state.w97;
        state.w126 = state.w54 & ~state.w97;
        state.w121 = state.w0 & state.w30;
        // w91, w159 and w136 all start from w54 AND w0 AND w30 and then diverge. Further on, w119,
        // w87, w96, w163 and w81 each begin as w54 AND w81 while w81 holds w0 AND NOT w30; w81 is
        // overwritten last, after every copy has read it.
        state.w91 = state.w54 & state.w121;
        state.w91 ^= state.w0;
        state.w159 = state.w54 & state.w121;
        state.w136 = state.w54 & state.w121;
        state.w136 ^= state.w30;
        state.w81 = state.w0 & ~state.w30;
        state.w126 ^= state.w81;
        state.w119 = state.w54 & state.w81;
        state.w77 = state.w81 ^ state.w54;
        state.w87 = state.w54 & state.w81;
        state.w87 ^= state.w30;
        state.w96 = state.w54 & state.w81;
        state.w163 = state.w54 & state.w81;
        state.w163 ^= state.w121;
        state.w81 = state.w54 & state.w81;
        state.w111 &= ~state.w30;
        state.w111 ^= state.w106;
        state.w106 = state.w54 & state.w30;
        state.w106 ^= state.w121;
        state.w164 = state.w30 & ~state.w0;
        state.w119 ^= state.w164;
        state.w164 = state.w54 & state.w164;
        state.w138 |= state.w30;
        state.w138 ^= state.w141;
        state.w141 = state.w54 & state.w30;
        state.w141 ^= state.w0;
        state.w161 &= ~state.w30;
        state.w161 ^= state.w92;
        state.w110 &= ~state.w30;
        state.w110 ^= state.w66;
        // w66 holds w0 XOR w30 while w92, w164 and w96 read it, and is only then rebuilt as (w54
        // AND NOT that value) XOR w0.
        state.w66 = state.w0 ^ state.w30;
        state.w92 = state.w54 & ~state.w66;
        state.w164 ^= state.w66;
        state.w96 ^= state.w66;
        state.w66 = state.w54 & ~state.w66;
        state.w66 ^= state.w0;
        state.w150 &= ~state.w30;
        state.w150 ^= state.w83;
        state.w67 ^= state.w109;
        state.w122 ^= state.w67;
        state.w95 ^= state.w122;
        state.w95 = state.w33 & ~state.w95;
        state.w95 ^= state.w13;
        // w40 is updated, then combined with w24 into two pairs of equal values: w95 and w13 get
        // w24 AND NOT w40, and w122 and w67 get w40 OR w24. Each is extended separately once w2
        // changes.
        state.w40 ^= state.w95;
        state.w95 = state.w24 & ~state.w40;
        state.w13 = state.w24 & ~state.w40;
        state.w122 = state.w40 | state.w24;
        state.w67 = state.w40 | state.w24;
        // (w17 OR w1) XOR w1 equals w17 AND NOT w1: w17=1, w1=1 gives 1^1=0, and w17=1, w1=0 gives
        // 1^0=1.
        state.w109 = state.w17 | state.w1;
        state.w109 ^= state.w1;
        state.w109 &= state.w25;
        state.w109 ^= state.w156;
        state.w90 ^= state.w109;
        state.w90 = state.w33 & ~state.w90;
        state.w90 ^= state.w148;
        state.w12 ^= state.w90;
        state.w104 &= ~state.w2;
        state.w104 ^= state.w139;
        state.w80 ^= state.w104;
        state.w80 |= state.w56;
        state.w80 ^= state.w124;
        // w37 becomes the selector for the many AND and AND-NOT steps that follow, which read the
        // updated value; this update must stay ahead of them.
        state.w37 ^= state.w80;
        state.w68 &= state.w37;
        state.w68 ^= state.w18;
        state.w68 |= state.w61;
        state.w18 = state.w37 & state.w75;
        state.w18 ^= state.w65;
        state.w18 |= state.w130;
        state.w140 &= state.w37;
        state.w140 ^= state.w94;
        // Unlike the neighbouring AND steps, this keeps the bits of w37 where the old w78 is 0,
        // and then XORs in w128.
        state.w78 = state.w37 & ~state.w78;
        state.w78 ^= state.w128;
        state.w74 &= state.w37;
        state.w74 ^= state.w76;
        state.w74 |= state.w61;
        state.w76 = state.w37 & ~state.w118;
        state.w76 ^= state.w79;
        state.w18 ^= state.w76;
        state.w75 &= state.w37;
        state.w75 ^= state.w144;
        state.w75 |= state.w130;
        state.w125 &= state.w37;
        state.w125 ^= state.w71;
        state.w125 &= ~state.w61;
        state.w84 = state.w37 & ~state.w84;
        state.w84 ^= state.w69;
        state.w68 ^= state.w84;
        // w16 is updated here and, together with w8, w32, w24 and w0, feeds the large group that
        // rebuilds w84, w128, w144, w145, w79 and others.
        state.w16 ^= state.w68;
        state.w68 = state.w32 & state.w16;
        state.w157 ^= state.w68;
        state.w157 |= state.w24;
        // With w68 equal to w32 AND w16, w32 AND NOT w68 reduces to w32 AND NOT w16.
        state.w84 = state.w32 & ~state.w68;
        state.w84 = state.w8 & ~state.w84;
        state.w84 ^= state.w68;
        state.w69 = state.w8 & state.w68;
        state.w71 = state.w8 & state.w16;
        state.w144 = state.w71 & ~state.w24;
        state.w144 ^= state.w160;
        state.w71 |= state.w24;
        state.w76 = state.w32 & ~state.w16;
        state.w76 ^= state.w8;
        state.w135 ^= state.w76;
        state.w135 &= ~state.w0;
        state.w79 = state.w16 & ~state.w32;
        state.w128 = state.w8 & state.w79;
        state.w128 ^= state.w68;
        state.w128 |= state.w24;
        state.w128 ^= state.w84;
        state.w154 ^= state.w79;
        state.w84 = state.w154 & ~state.w24;
        state.w84 ^= state.w70;
        state.w84 &= ~state.w0;
        state.w84 ^= state.w144;
        state.w154 = state.w24 & ~state.w154;
        state.w154 ^= state.w70;
        state.w154 |= state.w0;
        state.w144 = state.w79 & ~state.w0;
        state.w79 |= state.w24;
        // w94 becomes (w16 OR w32) AND NOT w32, which is w16 AND NOT w32.
        state.w68 = state.w16 | state.w32;
        state.w94 = state.w68 ^ state.w8;
        state.w157 ^= state.w94;
        state.w94 = state.w68 & ~state.w32;
        state.w145 ^= state.w94;
        state.w65 = state.w145 | state.w24;
        state.w65 ^= state.w64;
        state.w65 &= ~state.w0;
        state.w145 |= state.w24;
        state.w145 ^= state.w76;
        state.w154 ^= state.w145;
        // (w8 AND NOT w68) XOR w68 is w8 OR w68, that is w8 OR w16 OR w32; after masking by NOT
        // w24, the result is combined with w160, which still holds w8 OR w32.
        state.w145 = state.w8 & ~state.w68;
        state.w145 ^= state.w68;
        state.w145 = state.w24 & ~state.w145;
        state.w145 ^= state.w160;
        state.w144 ^= state.w145;
        // w145 is reused as w16 XOR w32, and this single value is folded into w71, w147 and w69
        // before the method moves on to w37 again.
        state.w145 = state.w16 ^ state.w32;
        state.w160 = state.w8 & state.w145;
        state.w160 ^= state.w94;
        state.w79 ^= state.w160;
        state.w79 &= ~state.w0;
        state.w79 ^= state.w128;
        state.w71 ^= state.w145;
        state.w135 ^= state.w71;
        state.w147 ^= state.w145;
        state.w147 |= state.w0;
        state.w147 ^= state.w157;
        state.w69 ^= state.w145;
        state.w69 &= state.w24;
        state.w69 ^= state.w70;
        state.w65 ^= state.w69;
        state.w115 &= state.w37;
        state.w115 ^= state.w131;
        state.w75 ^= state.w115;
        state.w118 = state.w37 & ~state.w118;
        state.w118 ^= state.w133;
        state.w118 |= state.w130;
        state.w107 = state.w37 & ~state.w107;
        state.w107 ^= state.w114;
        state.w107 &= ~state.w61;
        state.w107 ^= state.w78;
        // w22 is updated from the w107 chain and then gates four chains, through w111, w89, w132
        // and w161, whose results are folded into w29, w33, w51 and w55 in that order.
        state.w22 ^= state.w107;
        state.w111 = state.w22 & ~state.w111;
        state.w111 ^= state.w110;
        state.w29 ^= state.w111;
        state.w89 &= state.w22;
        state.w89 ^= state.w150;
        state.w33 ^= state.w89;
        state.w132 = state.w22 & ~state.w132;
        state.w132 ^= state.w138;
        state.w51 ^= state.w132;
        state.w161 = state.w22 & ~state.w161;
        state.w161 ^= state.w155;
        state.w55 ^= state.w161;
        state.w117 = state.w37 & ~state.w117;
        state.w117 ^= state.w142;
        state.w118 ^= state.w117;
        state.w117 = state.w59 & state.w118;
        state.w117 ^= state.w75;
        // w62 is updated and then masks the w0, w30 and w54 terms built earlier; those chains end
        // by updating w11, w31, w9, w27, w41 and w61.
        state.w62 ^= state.w117;
        state.w117 = state.w163 & ~state.w62;
        state.w117 ^= state.w66;
        state.w117 = state.w38 & ~state.w117;
        state.w66 = state.w120 & ~state.w62;
        state.w66 ^= state.w136;
        state.w97 &= ~state.w62;
        state.w97 ^= state.w91;
        state.w97 = state.w38 & ~state.w97;
        state.w87 &= ~state.w62;
        state.w87 ^= state.w120;
        state.w91 = state.w62 & ~state.w119;
        state.w91 ^= state.w121;
        state.w151 &= ~state.w62;
        state.w151 ^= state.w30;
        state.w97 ^= state.w151;
        state.w97 |= state.w46;
        state.w151 = state.w120 & ~state.w62;
        state.w151 ^= state.w163;
        state.w151 &= state.w38;
        state.w141 |= state.w62;
        state.w141 ^= state.w77;
        state.w151 ^= state.w141;
        state.w97 ^= state.w151;
        state.w11 ^= state.w97;
        state.w65 &= ~state.w62;
        state.w65 ^= state.w154;
        state.w31 ^= state.w65;
        // Once w31 is updated, these words become two-input functions of w31 and w55. w65 is OR
        // and w151 is AND. w97 and w77 are w31 AND NOT w55. w141 and w142 are w55 AND NOT w31, and
        // w136 is XOR. For w141 this follows from w55 AND NOT (w55 AND w31).
        state.w65 = state.w31 | state.w55;
        state.w97 = state.w65 & ~state.w55;
        state.w151 = state.w55 & state.w31;
        state.w141 = state.w55 & ~state.w151;
        state.w77 = state.w31 & ~state.w55;
        state.w136 = state.w31 ^ state.w55;
        state.w142 = state.w55 & ~state.w31;
        state.w96 &= ~state.w62;
        state.w96 ^= state.w108;
        state.w108 = state.w62 | state.w164;
        state.w108 ^= state.w126;
        state.w108 = state.w38 & ~state.w108;
        state.w108 ^= state.w87;
        state.w84 |= state.w62;
        state.w84 ^= state.w135;
        // The w84 chain ends by updating w130, which the w34 computation reads later.
        state.w130 ^= state.w84;
        state.w135 = state.w62 & ~state.w0;
        state.w135 ^= state.w163;
        state.w135 &= state.w38;
        state.w135 ^= state.w91;
        state.w135 |= state.w46;
        state.w135 ^= state.w108;
        state.w9 ^= state.w135;
        state.w159 &= ~state.w62;
        state.w159 ^= state.w81;
        state.w159 = state.w38 & ~state.w159;
        state.w159 ^= state.w66;
        state.w106 |= state.w62;
        state.w106 ^= state.w119;
        state.w117 ^= state.w106;
        state.w79 = state.w62 & ~state.w79;
        state.w79 ^= state.w154;
        state.w27 ^= state.w79;
        state.w79 = state.w0 & ~state.w62;
        state.w79 ^= state.w143;
        state.w79 = state.w38 & ~state.w79;
        state.w144 &= ~state.w62;
        state.w144 ^= state.w147;
        state.w41 ^= state.w144;
        state.w144 = state.w33 & state.w41;
        state.w147 = state.w33 & state.w41;
        state.w143 = state.w33 & ~state.w41;
        state.w154 = state.w33 & state.w41;
        // (w33 AND NOT w41) XOR w41 is w33 OR w41; this value keeps only the bits where w3 is 0
        // once w3 is updated further down.
        state.w106 = state.w33 & ~state.w41;
        state.w106 ^= state.w41;
        state.w119 = state.w33 & state.w41;
        state.w66 = state.w33 & state.w41;
        state.w120 |= state.w62;
        state.w120 ^= state.w92;
        state.w79 ^= state.w120;
        state.w79 &= ~state.w46;
        state.w79 ^= state.w159;
        // w61 is updated and w79 is immediately reused as w61 XOR w31; that value later loses its
        // bits where w23 is set, once w23 has been updated.
        state.w61 ^= state.w79;
        state.w79 = state.w61 ^ state.w31;
        state.w121 |= state.w62;
        state.w121 ^= state.w164;
        state.w121 = state.w38 & ~state.w121;
        state.w121 ^= state.w96;
        state.w121 |= state.w46;
        state.w121 ^= state.w117;
        state.w121 ^= state.w59;
        state.w118 |= state.w59;
        state.w118 ^= state.w75;
        // w52 is updated and combined with w28, w36, w44, w6 and w60; the chains built from it end
        // by updating w3, w5, w23 and w17.
        state.w52 ^= state.w118;
        state.w118 = state.w28 | state.w52;
        state.w118 = state.w36 & ~state.w118;
        state.w118 ^= state.w52;
        // w75 is w52 AND NOT w28, so w117 = w52 AND NOT w75 equals w52 AND w28.
        state.w75 = state.w52 & ~state.w28;
        state.w117 = state.w52 & ~state.w75;
        state.w96 = state.w44 | state.w117;
        state.w164 = state.w36 & state.w75;
        state.w164 ^= state.w75;
        state.w152 ^= state.w75;
        state.w152 &= ~state.w44;
        state.w152 ^= state.w123;
        state.w152 &= state.w6;
        state.w159 = state.w36 & state.w75;
        state.w129 ^= state.w75;
        state.w152 ^= state.w129;
        state.w152 &= ~state.w60;
        state.w129 = state.w36 & ~state.w52;
        state.w102 ^= state.w52;
        state.w102 &= ~state.w44;
        state.w102 ^= state.w52;
        state.w102 &= state.w6;
        state.w102 ^= state.w118;
        state.w102 |= state.w60;
        state.w118 = state.w52 & ~state.w44;
        state.w118 ^= state.w164;
        state.w118 &= state.w6;
        state.w118 ^= state.w112;
        state.w118 |= state.w60;
        state.w112 = state.w28 & ~state.w52;
        state.w120 = state.w36 & ~state.w112;
        state.w120 ^= state.w52;
        state.w120 |= state.w44;
        state.w120 ^= state.w159;
        state.w120 &= state.w6;
        state.w159 = state.w36 & ~state.w112;
        state.w159 &= ~state.w44;
        state.w92 = state.w112 & ~state.w44;
        state.w112 = state.w36 & state.w112;
        state.w112 ^= state.w28;
        state.w112 &= state.w44;
        state.w112 = state.w6 & ~state.w112;
        state.w81 = state.w28 & state.w52;
        state.w135 = state.w36 & state.w81;
        state.w135 ^= state.w52;
        state.w135 &= ~state.w44;
        state.w135 ^= state.w164;
        state.w135 = state.w6 & ~state.w135;
        state.w81 ^= state.w36;
        state.w81 &= state.w44;
        state.w81 ^= state.w123;
        state.w81 &= state.w6;
        state.w123 = state.w28 ^ state.w52;
        state.w164 = state.w36 & ~state.w123;
        state.w164 ^= state.w117;
        state.w96 ^= state.w164;
        state.w81 ^= state.w96;
        state.w96 = state.w123 ^ state.w36;
        state.w164 = state.w96 ^ state.w44;
        state.w112 ^= state.w164;
        state.w102 ^= state.w112;
        // w3 is updated, w106 is cleared wherever w3 is 1, and w102 is reused as w3 AND w33.
        state.w3 ^= state.w102;
        state.w106 &= ~state.w3;
        state.w102 = state.w3 & state.w33;
        state.w129 ^= state.w123;
        state.w159 ^= state.w129;
        state.w135 ^= state.w159;
        state.w118 ^= state.w135;
        // After w5 is updated, these words become functions of w5 and w51. w118 is XOR and w135 is
        // OR. w159 and w129 are w5 AND NOT w51. w112 is AND, and w164 is w51 AND NOT w112, which
        // is w51 AND NOT w5.
        state.w5 ^= state.w118;
        state.w118 = state.w5 ^ state.w51;
        state.w135 = state.w5 | state.w51;
        state.w159 = state.w135 & ~state.w51;
        state.w129 = state.w5 & ~state.w51;
        state.w112 = state.w51 & state.w5;
        state.w164 = state.w51 & ~state.w112;
        state.w117 = state.w36 & state.w123;
        state.w117 ^= state.w75;
        state.w92 ^= state.w117;
        state.w117 = state.w6 & state.w92;
        state.w117 ^= state.w92;
        state.w117 |= state.w60;
        state.w117 ^= state.w81;
        state.w23 ^= state.w117;
        state.w79 &= ~state.w23;
        state.w117 = state.w36 & ~state.w123;
        state.w117 ^= state.w123;
        state.w117 |= state.w44;
        state.w117 ^= state.w96;
        state.w120 ^= state.w117;
        state.w152 ^= state.w120;
        state.w17 ^= state.w152;
        state.w127 = state.w37 & ~state.w127;
        state.w127 ^= state.w82;
        state.w125 ^= state.w127;
        // w4 is updated; the block below builds many terms from w4, w26, w42 and w58, and gates
        // some of them by w12 before they reach w63, w53, w35 and w49.
        state.w4 ^= state.w125;
        state.w149 |= state.w4;
        state.w149 ^= state.w153;
        state.w149 = state.w12 & ~state.w149;
        // w153 is w26 AND w4, so w125 = w4 AND NOT w153 reduces to w4 AND NOT w26.
        state.w153 = state.w26 & state.w4;
        state.w125 = state.w4 & ~state.w153;
        state.w127 = state.w42 | state.w125;
        state.w127 ^= state.w153;
        state.w82 = state.w58 | state.w127;
        state.w152 = state.w58 | state.w125;
        state.w73 ^= state.w125;
        state.w125 ^= state.w42;
        // w42 OR w153 is computed three times, twice into w120 and once into w117, because each
        // copy is changed differently right after it is built.
        state.w120 = state.w42 | state.w153;
        state.w120 ^= state.w4;
        state.w99 ^= state.w153;
        state.w99 |= state.w58;
        state.w99 ^= state.w120;
        state.w120 = state.w42 | state.w153;
        state.w120 ^= state.w153;
        state.w120 |= state.w58;
        state.w117 = state.w42 | state.w153;
        state.w96 = state.w101 & state.w4;
        state.w96 ^= state.w158;
        state.w96 = state.w12 & ~state.w96;
        state.w123 = state.w4 & ~state.w42;
        state.w81 = state.w58 | state.w123;
        state.w81 ^= state.w125;
        state.w101 &= ~state.w4;
        state.w101 ^= state.w137;
        state.w149 ^= state.w101;
        state.w158 |= state.w4;
        state.w158 ^= state.w116;
        state.w116 = state.w26 & ~state.w4;
        state.w103 |= state.w4;
        state.w103 ^= state.w146;
        state.w96 ^= state.w103;
        state.w134 &= state.w4;
        state.w134 ^= state.w137;
        state.w137 = state.w26 ^ state.w4;
        state.w117 ^= state.w137;
        state.w117 &= ~state.w58;
        state.w103 = state.w137 & ~state.w42;
        state.w101 = state.w42 | state.w137;
        state.w101 ^= state.w116;
        state.w72 ^= state.w101;
        state.w101 = state.w137 & ~state.w42;
        state.w101 ^= state.w26;
        state.w98 &= ~state.w4;
        state.w98 ^= state.w146;
        state.w98 &= state.w12;
        state.w98 ^= state.w158;
        state.w158 = state.w58 & ~state.w98;
        state.w158 ^= state.w149;
        // w63 is updated from the w158 chain; this updated w63 is the one that later masks the
        // terms built after w39 changes.
        state.w63 ^= state.w158;
        state.w98 &= ~state.w58;
        state.w98 ^= state.w149;
        // After w53 is updated, w98, w149 and w158 all take w53 OR w29; XOR with w29 then turns
        // w158 into w53 AND NOT w29.
        state.w53 ^= state.w98;
        state.w98 = state.w53 | state.w29;
        state.w149 = state.w53 | state.w29;
        state.w158 = state.w53 | state.w29;
        state.w158 ^= state.w29;
        state.w146 = state.w29 ^ state.w53;
        state.w100 &= ~state.w4;
        state.w100 ^= state.w162;
        state.w100 &= state.w12;
        state.w100 ^= state.w134;
        state.w134 = state.w58 | state.w100;
        state.w134 ^= state.w96;
        state.w35 ^= state.w134;
        // w134 is w3 AND NOT w35, so w162 = w3 AND NOT w134 equals w3 AND w35. Likewise w92 = w3
        // OR (w35 AND NOT w3) equals w3 OR w35.
        state.w134 = state.w3 & ~state.w35;
        state.w162 = state.w3 & ~state.w134;
        state.w116 = state.w35 & state.w3;
        state.w125 = state.w35 & ~state.w3;
        state.w92 = state.w3 | state.w125;
        // w75 and w108 both get w11 AND w35 AND NOT w3. w87 and w126 get w11 AND NOT (w35 OR w3),
        // and w161 gets w11 AND (w35 OR w3).
        state.w75 = state.w125 & state.w11;
        state.w108 = state.w125 & state.w11;
        state.w91 = state.w35 ^ state.w3;
        state.w163 = state.w35 | state.w3;
        state.w87 = state.w11 & ~state.w163;
        state.w126 = state.w11 & ~state.w163;
        state.w161 = state.w163 & state.w11;
        state.w100 &= state.w58;
        state.w100 ^= state.w96;
        state.w49 ^= state.w100;
        state.w100 = state.w4 & ~state.w42;
        state.w100 ^= state.w137;
        state.w120 ^= state.w100;
        state.w100 = state.w4 & ~state.w26;
        state.w96 = state.w100 & ~state.w42;
        state.w96 ^= state.w153;
        state.w155 = state.w100 & ~state.w42;
        state.w155 ^= state.w100;
        state.w117 ^= state.w155;
        state.w100 = state.w100 & ~state.w42;
        state.w100 ^= state.w137;
        state.w82 ^= state.w100;
        state.w100 = state.w4 & ~state.w42;
        state.w100 ^= state.w153;
        state.w100 &= ~state.w58;
        // w153 changes here from w26 AND w4 to w4 OR w26, so every step that needs the old product
        // must come before this line.
        state.w153 = state.w4 | state.w26;
        state.w100 ^= state.w153;
        // (w153 AND NOT w42) XOR w153 leaves w153 AND w42: with w153=1, w42=1 it is 0^1=1; with
        // w42=0 it cancels to 0.
        state.w137 = state.w153 & ~state.w42;
        state.w137 ^= state.w153;
        state.w137 = state.w58 & state.w137;
        state.w137 ^= state.w123;
        // (w42 OR w153) XOR w153 leaves w42 AND NOT w153.
        state.w123 = state.w42 | state.w153;
        state.w123 ^= state.w153;
        state.w155 = state.w58 | state.w123;
        state.w155 ^= state.w127;
        state.w152 ^= state.w123;
        state.w127 = state.w123 & state.w58;
        // w153 AND NOT w4 is (w4 OR w26) AND NOT w4, which is w26 AND NOT w4.
        state.w132 = state.w153 & ~state.w4;
        state.w85 ^= state.w132;
        state.w127 ^= state.w132;
        state.w132 = state.w58 | state.w132;
        state.w132 ^= state.w123;
        state.w103 ^= state.w153;
        state.w103 = state.w58 | state.w103;
        state.w103 ^= state.w73;
        state.w93 = state.w37 & ~state.w93;
        state.w93 ^= state.w88;
        state.w74 ^= state.w93;
        // w2 is updated from the w74 chain; w74 is then reused as (w26 AND NOT w2) XOR w2, which
        // equals w26 OR w2.
        state.w2 ^= state.w74;
        state.w74 = state.w26 & ~state.w2;
        state.w74 ^= state.w2;
        state.w93 = state.w2 & ~state.w40;
        // w88 holds w2 XOR w40 only until w69 reads it a few dozen steps on; it is then reused for
        // w24 XOR w2.
        state.w88 = state.w2 ^ state.w40;
        state.w73 = state.w2 & ~state.w24;
        state.w153 = state.w73 & ~state.w40;
        state.w122 = state.w73 ^ state.w122;
        state.w122 = state.w32 & ~state.w122;
        state.w73 = state.w2 & ~state.w10;
        state.w123 = state.w40 | state.w2;
        state.w138 = state.w24 & state.w2;
        state.w89 = state.w138 & ~state.w40;
        state.w153 = state.w138 ^ state.w153;
        state.w153 = state.w32 | state.w153;
        state.w123 = state.w138 ^ state.w123;
        state.w123 ^= state.w32;
        // w138 is w24 AND w2, so w150 = w2 AND NOT w138 is w2 AND NOT w24.
        state.w150 = state.w2 & ~state.w138;
        state.w111 = state.w40 | state.w150;
        state.w110 = state.w111 & ~state.w32;
        state.w111 = state.w111 | state.w32;
        state.w93 = state.w150 ^ state.w93;
        state.w107 = state.w138 & ~state.w32;
        state.w78 = state.w2 & ~state.w32;
        state.w114 = state.w24 & ~state.w2;
        state.w115 = state.w114 & ~state.w40;
        state.w131 = state.w114 & ~state.w40;
        state.w131 = state.w2 ^ state.w131;
        state.w131 = state.w32 & state.w131;
        state.w131 = state.w150 ^ state.w131;
        state.w95 = state.w114 ^ state.w95;
        state.w95 = state.w95 & ~state.w32;
        state.w114 = state.w24 | state.w2;
        state.w115 = state.w114 ^ state.w115;
        state.w78 = state.w115 ^ state.w78;
        state.w115 = state.w40 | state.w114;
        state.w115 = state.w138 ^ state.w115;
        state.w115 = state.w115 | state.w32;
        state.w115 = state.w114 ^ state.w115;
        // w114 grows from w24 OR w2 to w40 OR w24 OR w2 only after w115 has read the narrower
        // value.
        state.w114 = state.w40 | state.w114;
        state.w122 = state.w114 ^ state.w122;
        state.w107 = state.w114 ^ state.w107;
        state.w114 = state.w114 | state.w32;
        state.w138 = state.w2 & ~state.w40;
        state.w69 = state.w138 & ~state.w32;
        state.w69 = state.w88 ^ state.w69;
        state.w88 = state.w24 ^ state.w2;
        state.w70 = state.w40 | state.w88;
        state.w70 = state.w70 | state.w32;
        state.w145 = state.w40 | state.w88;
        state.w145 = state.w2 ^ state.w145;
        state.w70 = state.w145 ^ state.w70;
        state.w13 = state.w88 ^ state.w13;
        state.w114 = state.w13 ^ state.w114;
        state.w13 = state.w88 & ~state.w40;
        state.w13 = state.w32 & state.w13;
        state.w13 = state.w138 ^ state.w13;
        state.w67 = state.w88 ^ state.w67;
        state.w95 = state.w67 ^ state.w95;
        state.w89 = state.w88 ^ state.w89;
        state.w153 = state.w89 ^ state.w153;
        state.w88 = state.w88 ^ state.w40;
        state.w110 = state.w88 ^ state.w110;
        // w113 keeps its bits only where w37 is 0; it then meets the w130 left by the w84 chain,
        // and the result feeds w34.
        state.w113 &= ~state.w37;
        state.w113 ^= state.w133;
        state.w130 = state.w113 & ~state.w130;
        state.w130 = state.w140 ^ state.w130;
        state.w140 = state.w59 & state.w130;
        state.w140 = state.w18 ^ state.w140;
        // w34 is updated; the terms below combine it with w2, w26 and w10 and gate many of them by
        // w86 or w50, ending by updating w47, w21 and w39.
        state.w34 ^= state.w140;
        state.w103 |= state.w34;
        state.w103 ^= state.w85;
        state.w132 &= ~state.w34;
        state.w132 = state.w127 ^ state.w132;
        state.w132 = state.w50 & ~state.w132;
        state.w127 = state.w26 & state.w34;
        state.w85 = state.w127 & ~state.w10;
        // w140 is w34 OR w2, and w133 becomes w140 AND NOT w2, that is w34 AND NOT w2; w88, w89
        // and w133 then each take w26 AND NOT that value.
        state.w140 = state.w34 | state.w2;
        state.w113 = state.w140 | state.w10;
        state.w133 = state.w140 & ~state.w2;
        state.w88 = state.w26 & ~state.w133;
        state.w89 = state.w26 & ~state.w133;
        state.w133 = state.w26 & ~state.w133;
        state.w133 ^= state.w2;
        state.w133 &= ~state.w10;
        state.w67 = state.w26 & ~state.w140;
        state.w67 |= state.w10;
        state.w138 = state.w2 & state.w34;
        state.w89 ^= state.w138;
        state.w145 = state.w89 & ~state.w10;
        // w138 is w2 AND w34, so w157 = w2 AND NOT w138 is w2 AND NOT w34.
        state.w157 = state.w2 & ~state.w138;
        // (w26 AND w138) XOR w138 clears the bits where w26 is 1, leaving w138 AND NOT w26.
        state.w71 = state.w26 & state.w138;
        state.w71 ^= state.w138;
        state.w113 = state.w71 ^ state.w113;
        state.w152 &= ~state.w34;
        state.w152 = state.w81 ^ state.w152;
        state.w152 = state.w50 & ~state.w152;
        state.w152 = state.w103 ^ state.w152;
        // w47 is updated, and w152 is reused as w47 AND w65, with w65 still holding w31 OR w55.
        state.w47 ^= state.w152;
        state.w152 = state.w47 & state.w65;
        state.w101 &= ~state.w34;
        state.w101 = state.w137 ^ state.w101;
        state.w101 = state.w50 & ~state.w101;
        state.w137 = state.w34 & ~state.w2;
        state.w103 = state.w26 & state.w137;
        state.w103 ^= state.w138;
        state.w85 ^= state.w103;
        state.w85 = state.w86 & state.w85;
        state.w85 = state.w113 ^ state.w85;
        state.w85 &= ~state.w105;
        state.w103 = state.w86 & state.w103;
        state.w113 = state.w26 & state.w137;
        state.w113 ^= state.w140;
        state.w113 |= state.w10;
        state.w113 ^= state.w74;
        state.w113 = state.w86 & ~state.w113;
        state.w96 = state.w34 | state.w96;
        state.w96 = state.w120 ^ state.w96;
        state.w101 = state.w96 ^ state.w101;
        // w21 is updated; w96 and w101 then both take w29 AND NOT (w5 XOR w21).
        state.w21 ^= state.w101;
        state.w101 = state.w5 ^ state.w21;
        state.w96 = state.w29 & ~state.w101;
        state.w101 = state.w29 & ~state.w101;
        // w5 XOR (w21 AND NOT w5) equals w5 OR w21: where w5 is 1 the second term is 0, and where
        // w5 is 0 the result is w21.
        state.w120 = state.w21 & ~state.w5;
        state.w120 = state.w5 ^ state.w120;
        state.w74 = state.w26 & ~state.w34;
        state.w74 ^= state.w138;
        state.w145 ^= state.w74;
        state.w145 = state.w86 & ~state.w145;
        state.w74 = state.w26 & ~state.w34;
        state.w74 ^= state.w2;
        state.w74 &= ~state.w10;
        state.w74 ^= state.w89;
        state.w74 = state.w86 & state.w74;
        state.w89 = state.w2 & ~state.w34;
        state.w138 = state.w26 & state.w89;
        state.w138 ^= state.w34;
        state.w138 |= state.w10;
        state.w140 = state.w89 ^ state.w26;
        state.w81 = state.w10 & state.w140;
        state.w81 = state.w127 ^ state.w81;
        state.w81 = state.w86 & state.w81;
        state.w127 = state.w140 & ~state.w10;
        state.w73 ^= state.w140;
        state.w74 = state.w73 ^ state.w74;
        state.w74 &= ~state.w105;
        state.w89 = state.w26 & state.w89;
        state.w138 = state.w89 ^ state.w138;
        state.w138 = state.w86 & state.w138;
        // w89 is reassigned to w34 XOR w2 only after the w138 and w140 chains have read its
        // earlier forms, w2 AND NOT w34 and then w26 AND that value.
        state.w89 = state.w34 ^ state.w2;
        state.w73 = state.w26 & ~state.w89;
        state.w73 = state.w137 ^ state.w73;
        state.w73 = state.w10 & state.w73;
        state.w73 = state.w71 ^ state.w73;
        state.w73 = state.w86 & ~state.w73;
        state.w127 = state.w89 ^ state.w127;
        state.w81 = state.w127 ^ state.w81;
        state.w81 |= state.w105;
        state.w127 = state.w89 ^ state.w10;
        state.w145 = state.w127 ^ state.w145;
        state.w74 = state.w145 ^ state.w74;
        // w39 is updated from the w74 chain; the long block that follows builds its terms from w39
        // together with w31, w47, w55, w61, w63 and w23.
        state.w39 ^= state.w74;
        state.w74 = state.w39 | state.w31;
        state.w74 &= ~state.w47;
        state.w145 = state.w31 & ~state.w39;
        state.w152 = state.w145 ^ state.w152;
        state.w152 = state.w63 & ~state.w152;
        state.w145 = state.w39 | state.w31;
        state.w145 = state.w65 ^ state.w145;
        state.w127 = state.w145 & state.w47;
        state.w145 &= state.w47;
        state.w71 = state.w39 | state.w31;
        state.w71 = state.w151 ^ state.w71;
        state.w137 = state.w47 & ~state.w71;
        state.w136 = state.w39 | state.w136;
        state.w136 = state.w31 ^ state.w136;
        // w61 XOR (w61 AND NOT w39) equals w61 AND w39: where w39 is 0 both terms equal w61 and
        // cancel.
        state.w128 = state.w61 & ~state.w39;
        state.w128 = state.w61 ^ state.w128;
        state.w160 = state.w128 & ~state.w31;
        state.w94 = state.w128 & ~state.w23;
        state.w68 = state.w65 & ~state.w39;
        state.w68 = state.w97 ^ state.w68;
        state.w145 = state.w68 ^ state.w145;
        state.w145 = state.w63 & ~state.w145;
        // (w39 OR w61) XOR w61 is w39 AND NOT w61.
        state.w68 = state.w39 | state.w61;
        state.w68 = state.w61 ^ state.w68;
        state.w76 = state.w68 & state.w31;
        state.w68 &= state.w31;
        state.w64 = state.w39 | state.w141;
        state.w80 = state.w47 | state.w64;
        state.w80 = state.w71 ^ state.w80;
        state.w152 = state.w80 ^ state.w152;
        state.w127 = state.w64 ^ state.w127;
        state.w127 = state.w63 & ~state.w127;
        state.w141 = state.w39 | state.w141;
        state.w141 = state.w65 ^ state.w141;
        state.w137 = state.w141 ^ state.w137;
        state.w64 = state.w31 & ~state.w39;
        state.w64 = state.w142 ^ state.w64;
        state.w64 &= ~state.w47;
        state.w64 = state.w141 ^ state.w64;
        state.w64 = state.w63 & state.w64;
        state.w80 = state.w77 & ~state.w39;
        state.w80 = state.w55 ^ state.w80;
        state.w74 = state.w80 ^ state.w74;
        state.w145 = state.w74 ^ state.w145;
        state.w74 = state.w77 & ~state.w39;
        state.w71 = state.w39 | state.w61;
        state.w71 = state.w31 & ~state.w71;
        state.w71 = state.w23 | state.w71;
        state.w124 = state.w39 | state.w65;
        state.w56 = state.w39 | state.w97;
        state.w56 = state.w151 ^ state.w56;
        state.w56 = state.w47 & ~state.w56;
        state.w56 = state.w124 ^ state.w56;
        state.w64 = state.w56 ^ state.w64;
        // w65 still holds w31 OR w55; XOR with w39 and AND with w47 turn it into a term that is
        // finished with w56 and masked by w63.
        state.w65 ^= state.w39;
        state.w65 &= state.w47;
        state.w56 = state.w39 | state.w97;
        state.w56 = state.w97 ^ state.w56;
        state.w65 = state.w56 ^ state.w65;
        state.w65 = state.w63 & state.w65;
        state.w124 = state.w56 & ~state.w47;
        state.w124 = state.w141 ^ state.w124;
        state.w127 ^= state.w124;
        state.w77 &= ~state.w39;
        state.w77 = state.w151 ^ state.w77;
        state.w151 = state.w47 & ~state.w77;
        state.w151 = state.w136 ^ state.w151;
        state.w136 = state.w39 | state.w55;
        state.w136 = state.w47 & ~state.w136;
        state.w136 = state.w80 ^ state.w136;
        state.w65 = state.w136 ^ state.w65;
        state.w136 = state.w39 | state.w61;
        state.w80 = state.w47 & ~state.w39;
        state.w80 = state.w74 ^ state.w80;
        state.w80 = state.w63 & ~state.w80;
        state.w80 = state.w151 ^ state.w80;
        state.w151 = state.w61 ^ state.w39;
        state.w160 = state.w151 ^ state.w160;
        state.w160 = state.w23 | state.w160;
        state.w97 ^= state.w39;
        state.w97 &= state.w47;
        state.w97 = state.w56 ^ state.w97;
        state.w97 = state.w63 & ~state.w97;
        state.w97 = state.w137 ^ state.w97;
        state.w137 = state.w142 ^ state.w39;
        state.w137 = state.w47 & ~state.w137;
        state.w137 = state.w77 ^ state.w137;
        state.w137 = state.w63 & state.w137;
        state.w142 &= ~state.w39;
        state.w142 = state.w31 ^ state.w142;
        state.w142 = state.w47 & ~state.w142;
        state.w137 = state.w142 ^ state.w137;
        state.w142 = state.w61 & ~state.w39;
        state.w142 = state.w31 | state.w142;
        state.w142 = state.w151 ^ state.w142;
        state.w142 = state.w23 | state.w142;
        // The w88, w67 and w113 steps finish the terms built from w34; w113 is read by the w45
        // chain at the end, while w138 and w81 meet in w43.
        state.w88 = state.w89 ^ state.w88;
        state.w67 = state.w88 ^ state.w67;
        state.w113 = state.w67 ^ state.w113;
        state.w67 = state.w10 & state.w89;
        state.w67 = state.w140 ^ state.w67;
        state.w138 = state.w67 ^ state.w138;
        state.w81 = state.w138 ^ state.w81;
        // w43 is updated and combined with w5, w51, w35, w121 and w27; besides w86, these chains
        // end by updating w46, w6 and w20.
        state.w43 ^= state.w81;
        state.w81 = state.w135 & ~state.w43;
        state.w138 = state.w135 & ~state.w43;
        state.w138 = state.w159 ^ state.w138;
        state.w67 = state.w121 & state.w138;
        state.w140 = state.w112 & ~state.w43;
        state.w140 = state.w121 & state.w140;
        state.w88 = state.w129 & ~state.w43;
        state.w88 = state.w164 ^ state.w88;
        state.w88 = state.w35 & ~state.w88;
        state.w77 = state.w43 | state.w5;
        state.w77 = state.w51 ^ state.w77;
        state.w77 = state.w121 & state.w77;
        state.w56 = state.w5 & ~state.w43;
        state.w56 = state.w51 ^ state.w56;
        state.w74 = state.w5 & ~state.w43;
        state.w74 = state.w135 ^ state.w74;
        state.w74 = state.w121 & state.w74;
        state.w124 = state.w5 & ~state.w43;
        state.w124 = state.w159 ^ state.w124;
        state.w74 = state.w124 ^ state.w74;
        state.w74 = state.w35 & ~state.w74;
        state.w124 = state.w43 | state.w112;
        state.w141 = state.w121 & ~state.w124;
        state.w104 = state.w129 ^ state.w43;
        state.w140 = state.w104 ^ state.w140;
        state.w104 = state.w135 & ~state.w43;
        state.w104 = state.w5 ^ state.w104;
        state.w104 |= state.w121;
        state.w104 = state.w56 ^ state.w104;
        state.w139 = state.w118 ^ state.w43;
        state.w139 = state.w121 & state.w139;
        state.w139 = state.w81 ^ state.w139;
        state.w139 = state.w35 & ~state.w139;
        state.w139 = state.w104 ^ state.w139;
        state.w104 = state.w43 | state.w118;
        state.w104 = state.w121 & state.w104;
        state.w104 = state.w138 ^ state.w104;
        state.w88 = state.w104 ^ state.w88;
        state.w104 = state.w5 & ~state.w43;
        state.w104 = state.w118 ^ state.w104;
        state.w104 = state.w121 & ~state.w104;
        state.w129 &= ~state.w43;
        state.w129 = state.w135 ^ state.w129;
        state.w135 = state.w43 | state.w5;
        state.w135 = state.w112 ^ state.w135;
        state.w135 |= state.w121;
        state.w135 = state.w124 ^ state.w135;
        state.w135 = state.w35 & state.w135;
        state.w135 = state.w140 ^ state.w135;
        // Several chains here finish with an AND against w27, either directly or after inverting
        // the chain, before their value is folded into a state word.
        state.w135 = state.w27 & ~state.w135;
        state.w159 = state.w43 | state.w159;
        state.w159 = state.w112 ^ state.w159;
        state.w67 = state.w159 ^ state.w67;
        state.w159 = state.w164 ^ state.w43;
        state.w140 = state.w121 & state.w159;
        state.w140 = state.w56 ^ state.w140;
        state.w56 = state.w159 ^ state.w121;
        state.w74 = state.w56 ^ state.w74;
        state.w135 = state.w74 ^ state.w135;
        // The w135 chain ends by updating w86.
        state.w86 = state.w135 ^ state.w86;
        state.w159 = state.w121 & ~state.w159;
        state.w159 = state.w129 ^ state.w159;
        state.w159 = state.w35 & state.w159;
        state.w159 = state.w164 ^ state.w159;
        state.w159 = state.w27 & ~state.w159;
        // (w5 AND NOT w43) XOR w5 equals w5 AND w43: where w43 is 0 both terms equal w5 and
        // cancel.
        state.w164 = state.w5 & ~state.w43;
        state.w164 ^= state.w5;
        state.w104 = state.w164 ^ state.w104;
        state.w104 = state.w35 & ~state.w104;
        state.w104 = state.w67 ^ state.w104;
        state.w159 = state.w104 ^ state.w159;
        state.w46 ^= state.w159;
        state.w159 = state.w43 | state.w51;
        state.w159 = state.w112 ^ state.w159;
        state.w77 = state.w159 ^ state.w77;
        state.w77 = state.w35 & ~state.w77;
        state.w77 = state.w140 ^ state.w77;
        state.w77 = state.w77 & state.w27;
        state.w77 = state.w139 ^ state.w77;
        state.w6 ^= state.w77;
        state.w77 = state.w43 | state.w5;
        state.w141 = state.w77 ^ state.w141;
        state.w118 = state.w118 & ~state.w43;
        state.w118 = state.w35 & state.w118;
        state.w118 = state.w141 ^ state.w118;
        state.w118 = state.w27 & state.w118;
        state.w118 = state.w88 ^ state.w118;
        state.w20 ^= state.w118;
        state.w89 = state.w26 & state.w89;
        state.w89 = state.w157 ^ state.w89;
        state.w103 = state.w89 ^ state.w103;
        state.w103 |= state.w105;
        state.w103 = state.w113 ^ state.w103;
        // w45 is updated from the w103 chain, which reads w113 and w89 as they stand after the w34
        // block.
        state.w45 ^= state.w103;
        // w103 is w45 OR w29, so w113 = w29 XOR (w53 OR w45 OR w29) equals (w53 OR w45) AND NOT
        // w29: where w29 is 1 the OR is 1 and the XOR gives 0.
        state.w103 = state.w45 | state.w29;
        state.w113 = state.w53 | state.w103;
        state.w113 = state.w29 ^ state.w113;
        // (w53 OR w45) XOR w45 is w53 AND NOT w45, paired with w157 = w45 AND NOT w53; these are
        // the last writes, so process returns with them held in the state.
        state.w89 = state.w53 | state.w45;
        state.w89 = state.w45 ^ state.w89;
        state.w157 = state.w45 & ~state.w53;
    }
}
