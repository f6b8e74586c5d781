package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Base64;

public class TeaCipher {
    private final int[] key;
    private final int[] iv;
    private final boolean chained;

    public static int initState;

    private static final String[] stringTable;
    private static final String[] stringCache;


    public TeaCipher(String encodedKey, boolean chained) {
        this(Base64.getDecoder().decode(encodedKey), (short) 0, (char) 0x67a8, chained, 0x4f30653c);
    }

    public TeaCipher(byte[] keyBytes, short saltX, char saltY, boolean chained, int seed) {
        // the salt values are remixed before being passed on
        this((char) saltX, ByteBuffer.wrap(keyBytes), (char) (saltY ^ 0x53f2), chained, seed ^ 0x44dc0d02);
    }

    public TeaCipher(char saltX, ByteBuffer keyBuffer, char saltY, boolean chained, int seed) {
        long sessionInfo = (long) saltX << 48 | (long) saltY << 48 >>> 16 | (long) seed << 32 >>> 32;
        int state = initState;
        int[] keyWords = null;
        int[] ivWords = null;
        boolean chainedValue = false;

        int check = chained ? 1 : 0;
        boolean readKey = false;
        if (state == 0) {
            if (chained) {
                if (keyBuffer.remaining() != 16 && keyBuffer.remaining() != 24) {
                    throw new IllegalArgumentException(decodeString(-200012820 - 32119, 200012820 + 26496, (int) sessionInfo) + keyBuffer.remaining() + decodeString(-200012820 - 32123, 200012820 + (char) -31820, (int) sessionInfo) + 16 + decodeString(-200012820 - 32121, 200012820 + (char) -32140, (int) sessionInfo) + 24);
                }
                readKey = true;
            } else {
                check = keyBuffer.remaining();
                if (seed >= 0) {
                    if (check != 16) {
                        throw new IllegalArgumentException(decodeString(-200012820 - 32124, -200012820 - 6922, (int) sessionInfo) + keyBuffer.remaining() + decodeString(-200012820 - 32122, 200012820 + 3875, (int) sessionInfo) + 16);
                    }
                    readKey = true;
                }
            }
        }

        if (readKey) {
            keyBuffer.order(ByteOrder.BIG_ENDIAN);
            int[] words = new int[saltY > 0 ? 4 : 0];
            words[0] = keyBuffer.getInt();
            words[1] = keyBuffer.getInt();
            words[2] = keyBuffer.getInt();
            words[3] = keyBuffer.getInt();
            keyWords = words;
            check = chained ? 1 : 0;
        }

        boolean readIv = check != 0 && (seed < 0 || keyBuffer.hasRemaining());
        boolean assignChained = true;
        if (readIv) {
            ivWords = new int[]{keyBuffer.getInt(), keyBuffer.getInt()};
            if (seed < 0) {
                assignChained = false;
            } else if (state != 0) {
                ivWords = null;
            }
        }

        int next = state;
        if (assignChained) {
            chainedValue = chained;
            next = Flags.enabled ? 1 : 0;
        }

        this.key = keyWords;
        this.iv = ivWords;
        this.chained = chainedValue;

        if (seed > 0) {
            if (next == 0) {
                return;
            }
            state++;
            next = state;
        }
        initState = next;
    }

    public ByteBuffer decrypt(short saltX, char saltY, ByteBuffer data, int seed, boolean debug) {

        long sessionInfo = (long) saltX << 48 | (long) saltY << 48 >>> 16 | (long) seed << 32 >>> 32;

        int state = initState;
        int dataSize = data.remaining();

        ByteBuffer output;
        if (state == 0) {
            if ((dataSize & 7) != 0) {
                throw new IllegalArgumentException(decodeString(575659440 - (char) -6771, 575528370 + (char) -2550, (int) sessionInfo));
            }
            if (data.isDirect()) {
                output = ByteBuffer.allocateDirect(dataSize);
            } else {
                output = ByteBuffer.allocate(dataSize);
            }
        } else {
            output = ByteBuffer.allocate(dataSize & 7);
        }
        output.order(ByteOrder.BIG_ENDIAN);

        output.put(data.duplicate());
        output.flip();

        int nextIv0 = 0, nextIv1 = 0;
        if (saltY <= 0) {
            nextIv1 = this.iv[state];
        } else if (state != 0) {
            nextIv1 = this.iv[1];
        } else if (this.iv != null) {
            nextIv0 = this.iv[0];
            nextIv1 = this.iv[1];
        }

        int blockCount = dataSize >>> 3;
        if (state != 0) {
            if (blockCount == 0 && saltX < 0) {
                return output;
            }
            return output.slice();
        }

        for (int block = 0; block < blockCount; block++) {
            int blockOffset = block << 3;
            int block0 = output.getInt(blockOffset);
            int block1 = output.getInt(blockOffset + 4);
            int inputBlock0 = block0;
            int inputBlock1 = block1;

            // 32 XTEA decryption rounds
            int sum = 0xc6ef3720;
            for (int i = 0; i < 32; i++) {
                block1 -= (block0 << 4 ^ block0 >>> 5) + block0 ^ sum + this.key[sum >>> 11 & 3];
                sum += 0x61c88647;
                block0 -= (block1 << 4 ^ block1 >>> 5) + block1 ^ sum + this.key[sum & 3];
            }

            if (seed <= 0) {
                if (this.chained) {
                    block0 ^= nextIv0;
                    block1 ^= nextIv1;
                }
                nextIv0 = inputBlock0;
                nextIv1 = inputBlock1;

                output.putInt(blockOffset, block0);
                output.putInt(blockOffset + 4, block1);
            }
        }

        if (saltX < 0) {
            return output;
        }
        if (!debug || seed <= 0 && dataSize <= 0) {
            return output;
        }

        int paddingLength = output.get(dataSize - 1) & 0xff;

        // every padding byte has to repeat the padding length
        int badPadding = 0;
        if (paddingLength <= 0 || paddingLength > 8) {
            System.out.println(paddingLength);
            badPadding = 1;
        } else {
            int paddingOffset = 2;
            padding:
            while (true) {
                int paddingByte = 0;
                boolean finished = paddingOffset > paddingLength;
                if (!finished) {
                    paddingByte = output.get(dataSize - paddingOffset) & 0xff;
                }
                while (true) {
                    if (!finished) {
                        if (paddingByte == paddingLength) {
                            paddingOffset++;
                            continue padding;
                        }
                        System.out.println(("" + paddingOffset + decodeString(575659440 - (char) -6778, 575659440 - (char) -2007, (int) sessionInfo) + paddingByte + decodeString(575659440 - (char) -6769, -575528370 + -(char) -9574, (int) sessionInfo) + paddingLength));
                        badPadding = 1;
                        finished = true;
                        continue;
                    }
                    paddingByte = 0;
                    if (saltY > 0) {
                        break padding;
                    }
                    finished = false;
                }
            }
        }
        if (badPadding != 0) {
            throw new IllegalArgumentException(decodeString(575659440 - (char) -6768, -575659440 - -(char) -7176, (int) sessionInfo));
        }

        output.limit(output.limit() - paddingLength);
        return output.slice();
    }

    private static String decodeString(int offset1, int offset2, int seed) {
        int idx = (offset1 ^ seed ^ 0xffffe64b) & 0xffff;
        if (stringCache[idx] == null) {
            char[] chars = stringTable[idx].toCharArray();
            int key = switch (chars[0] & 0xff) {
                case 0 -> 199;
                case 1 -> 107;
                case 2 -> 5;
                case 3 -> 7;
                case 4 -> 2;
                case 5 -> 235;
                case 6 -> 196;
                case 7 -> 13;
                case 8 -> 131;
                case 9 -> 244;
                case 10 -> 237;
                case 11 -> 36;
                case 12 -> 105;
                case 13 -> 132;
                case 14 -> 58;
                case 15 -> 164;
                case 16 -> 141;
                case 17 -> 98;
                case 18 -> 53;
                case 19 -> 167;
                case 20 -> 207;
                case 21 -> 174;
                case 22 -> 87;
                case 23 -> 233;
                case 24 -> 49;
                case 25 -> 31;
                case 26 -> 210;
                case 27 -> 254;
                case 28 -> 75;
                case 29 -> 239;
                case 30 -> 225;
                case 31 -> 214;
                case 32 -> 28;
                case 33 -> 175;
                case 34 -> 93;
                case 35 -> 240;
                case 36 -> 251;
                case 37 -> 97;
                case 38 -> 52;
                case 39 -> 138;
                case 40 -> 65;
                case 41 -> 117;
                case 42 -> 145;
                case 43 -> 23;
                case 44 -> 67;
                case 45 -> 246;
                case 46 -> 99;
                case 47 -> 66;
                case 48 -> 106;
                case 49 -> 101;
                case 50 -> 21;
                case 51 -> 110;
                case 52 -> 189;
                case 53 -> 22;
                case 54 -> 46;
                case 55 -> 205;
                case 56 -> 234;
                case 57 -> 111;
                case 58 -> 178;
                case 59 -> 238;
                case 60 -> 0;
                case 61 -> 242;
                case 62 -> 133;
                case 63 -> 157;
                case 64 -> 64;
                case 65 -> 186;
                case 66 -> 171;
                case 67 -> 27;
                case 68 -> 151;
                case 69 -> 92;
                case 70 -> 153;
                case 71 -> 38;
                case 72 -> 11;
                case 73 -> 32;
                case 74 -> 245;
                case 75 -> 147;
                case 76 -> 252;
                case 77 -> 219;
                case 78 -> 156;
                case 79 -> 129;
                case 80 -> 14;
                case 81 -> 231;
                case 82 -> 17;
                case 83 -> 103;
                case 84 -> 115;
                case 85 -> 180;
                case 86 -> 108;
                case 87 -> 211;
                case 88 -> 71;
                case 89 -> 18;
                case 90 -> 182;
                case 91 -> 113;
                case 92 -> 154;
                case 93 -> 201;
                case 94 -> 102;
                case 95 -> 104;
                case 96 -> 163;
                case 97 -> 82;
                case 98 -> 166;
                case 99 -> 155;
                case 100 -> 15;
                case 101 -> 177;
                case 102 -> 215;
                case 103 -> 50;
                case 104 -> 40;
                case 105 -> 81;
                case 106 -> 4;
                case 107 -> 123;
                case 108 -> 221;
                case 109 -> 247;
                case 110 -> 191;
                case 111 -> 33;
                case 112 -> 197;
                case 113 -> 176;
                case 114 -> 44;
                case 115 -> 202;
                case 116 -> 78;
                case 117 -> 41;
                case 118 -> 143;
                case 119 -> 85;
                case 120 -> 76;
                case 121 -> 88;
                case 122 -> 34;
                case 123 -> 209;
                case 124 -> 136;
                case 125 -> 200;
                case 126 -> 118;
                case 127 -> 47;
                case 128 -> 122;
                case 129 -> 249;
                case 130 -> 226;
                case 131 -> 203;
                case 132 -> 62;
                case 133 -> 130;
                case 134 -> 162;
                case 135 -> 30;
                case 136 -> 26;
                case 137 -> 42;
                case 138 -> 9;
                case 139 -> 59;
                case 140 -> 216;
                case 141 -> 109;
                case 142 -> 84;
                case 143 -> 146;
                case 144 -> 57;
                case 145 -> 69;
                case 146 -> 56;
                case 147 -> 94;
                case 148 -> 43;
                case 149 -> 135;
                case 150 -> 241;
                case 151 -> 179;
                case 152 -> 79;
                case 153 -> 229;
                case 154 -> 218;
                case 155 -> 125;
                case 156 -> 54;
                case 157 -> 120;
                case 158 -> 142;
                case 159 -> 223;
                case 160 -> 127;
                case 161 -> 222;
                case 162 -> 12;
                case 163 -> 208;
                case 164 -> 96;
                case 165 -> 126;
                case 166 -> 149;
                case 167 -> 248;
                case 168 -> 20;
                case 169 -> 19;
                case 170 -> 193;
                case 171 -> 212;
                case 172 -> 253;
                case 173 -> 158;
                case 174 -> 185;
                case 175 -> 45;
                case 176 -> 173;
                case 177 -> 39;
                case 178 -> 91;
                case 179 -> 188;
                case 180 -> 148;
                case 181 -> 121;
                case 182 -> 16;
                case 183 -> 83;
                case 184 -> 3;
                case 185 -> 172;
                case 186 -> 144;
                case 187 -> 194;
                case 188 -> 70;
                case 189 -> 68;
                case 190 -> 183;
                case 191 -> 51;
                case 192 -> 139;
                case 193 -> 198;
                case 194 -> 134;
                case 195 -> 187;
                case 196 -> 73;
                case 197 -> 95;
                case 198 -> 213;
                case 199 -> 140;
                case 200 -> 190;
                case 201 -> 243;
                case 202 -> 35;
                case 203 -> 10;
                case 204 -> 25;
                case 205 -> 250;
                case 206 -> 236;
                case 207 -> 77;
                case 208 -> 61;
                case 209 -> 255;
                case 210 -> 195;
                case 211 -> 90;
                case 212 -> 8;
                case 213 -> 152;
                case 214 -> 192;
                case 215 -> 232;
                case 216 -> 6;
                case 217 -> 168;
                case 218 -> 60;
                case 219 -> 181;
                case 220 -> 116;
                case 221 -> 220;
                case 222 -> 124;
                case 223 -> 1;
                case 224 -> 170;
                case 225 -> 80;
                case 226 -> 55;
                case 227 -> 74;
                case 228 -> 159;
                case 229 -> 37;
                case 230 -> 119;
                case 231 -> 100;
                case 232 -> 224;
                case 233 -> 204;
                case 234 -> 228;
                case 235 -> 86;
                case 236 -> 227;
                case 237 -> 150;
                case 238 -> 114;
                case 239 -> 89;
                case 240 -> 169;
                case 241 -> 29;
                case 242 -> 165;
                case 243 -> 72;
                case 244 -> 161;
                case 245 -> 160;
                case 246 -> 217;
                case 247 -> 230;
                case 248 -> 128;
                case 249 -> 48;
                case 250 -> 206;
                case 251 -> 137;
                case 252 -> 112;
                case 253 -> 63;
                case 254 -> 184;
                default -> 24;
            };
            int state = ((offset2 ^ seed) & 0xff) - key;
            if (state < 0) {
                state = state + 256;
            }
            int global = (((offset2 ^ seed) & 65535) >>> 8) - key;
            if (global < 0) {
                global = global + 256;
            }
            for (int n = 0; n < chars.length; n++) {
                if (n % 2 == 0) {
                    chars[n] = (char) (chars[n] ^ state);
                    state = (chars[n] ^ (state >>> 3 | state << 5)) & 255;
                } else {
                    chars[n] = (char) (chars[n] ^ global);
                    global = (chars[n] ^ (global >>> 3 | global << 5)) & 255;
                }
            }
            stringCache[idx] = new String(chars).intern();
        }
        return stringCache[idx];
    }

    static {
        String data = "\u00aa\u0016;\u0092\u00c5`h\u00f8N)\u00addI\u008d\u00e44\u0093\u009f%\u00e4#\u001c\u001cF@\u00c2\u0080aK\u00c5\u0012z\u00a1\u00e6\u0097\u0091\u00f0\u0094@E\u00d9\u009c%\u00d5 \u0003\u00ab\u009bPAw<]\u00c5z\u0085\u000bgLW\u00f1r\u0008\u00fb2\u0098\u0015%\u000b\u00a9)\u00d9l\u0082\u00ec\u00e2:P\u000c\u00f6";
        int n = data.length();
        int counter = 0;
        int offset = -1;
        String[] table = new String[9];
        int gap = 20;
        int step = -1;

        while (true) {
            offset++;
            String working = data.substring(offset, offset + gap);
            char[] chars = working.toCharArray();

            int n2 = 0;
            do {
                int index = n2 % 7;
                int memoryValue = 0;
                switch (index) {
                    case 0:
                        memoryValue = 53;
                        break;
                    case 1:
                        memoryValue = 42;
                        break;
                    case 2:
                        memoryValue = 115;
                        break;
                    case 3:
                        memoryValue = 80;
                        break;
                    case 4:
                        memoryValue = 110;
                        break;
                    case 5:
                        memoryValue = 121;
                        break;
                    default:
                        memoryValue = 98;
                }

                chars[n2] = (char) (chars[n2] ^ memoryValue);
                n2++;
            } while (n2 < chars.length);

            String temp = new String(chars).intern();
            table[counter++] = temp;
            offset += gap;
            if (offset < n) {
                // each further chunk is prefixed by its length
                gap = data.charAt(offset);
                continue;
            }
            if (step == 0) {
                break;
            }

            // the second part starts with a chunk of fixed length
            data = "\u00bb\u00c1xa}O\u00eeLz\u00d6\u001b\u00d4\u0014\u000ck\u00ef=_\u0095;F$\u00fe\u00e0\u009e\u00e0\u00d2\u00d1\u00df5\u00e2\u00f1K\u0004\u00e3\u001b\u00ff\u00d4\u000c*\u009fJ\u00aa;6&cc38h\u0011\u00c4\u0092\u001b\u00822\u0081L`B@\u0095\u0013\u008a\u0012\u00a7\u009b\u00a2";
            n = data.length();
            gap = 12;
            offset = -1;
            step = 0;
        }

        stringTable = table;
        stringCache = new String[9];
    }
}
