// Stand-in of the Supabase server for tests and the start command: the PostgREST part (/rest/v1). It translates the
// requests supabase-kt sends (select with embeds, filters, order, limit/offset, count, single, insert, upsert, update,
// delete, rpc) into parameterised SQL on PostgreSQL; identifiers are checked against the catalog before use and every
// value goes in as a JDBC parameter. PostgreSQL builds the JSON answers.
package stubs.supabase;

import java.sql.*;
import java.util.*;

final class Rest {
    /** A piece of SQL with its parameters, in text order. */
    static final class Frag {
        final StringBuilder sql = new StringBuilder();
        final List<Object> params = new ArrayList<>();
        Frag add(String s) { sql.append(s); return this; }
        Frag add(Frag f) { sql.append(f.sql); params.addAll(f.params); return this; }
        Frag param(String cast, Object value) { sql.append("CAST(? AS ").append(cast).append(')'); params.add(value); return this; }
        boolean isEmpty() { return sql.length() == 0; }
    }

    static final class Fail extends RuntimeException {
        final int status; final String code;
        Fail(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    record Fk(String name, String table, String col, String refTable, String refCol) {}
    record Fn(List<String> args, List<String> types, boolean set, boolean rowType, boolean isVoid) {}

    /** The public schema as read from pg_catalog: columns (with their types), primary keys, foreign keys, functions. */
    static final class Catalog {
        final Map<String, LinkedHashMap<String, String>> columns = new HashMap<>();
        final Map<String, List<String>> keys = new HashMap<>();
        final List<Fk> fks = new ArrayList<>();
        final Map<String, Fn> functions = new HashMap<>();

        Catalog(Connection c) throws SQLException {
            try (Statement st = c.createStatement()) {
                ResultSet rs = st.executeQuery("SELECT cl.relname, a.attname, format_type(a.atttypid, a.atttypmod) FROM pg_attribute a"
                        + " JOIN pg_class cl ON cl.oid = a.attrelid JOIN pg_namespace n ON n.oid = cl.relnamespace"
                        + " WHERE n.nspname = 'public' AND cl.relkind IN ('r','v') AND a.attnum > 0 AND NOT a.attisdropped ORDER BY cl.relname, a.attnum");
                while (rs.next()) columns.computeIfAbsent(rs.getString(1), k -> new LinkedHashMap<>()).put(rs.getString(2), rs.getString(3));
                rs = st.executeQuery("SELECT co.conname, co.contype, cl.relname, a.attname, rc.relname, ra.attname FROM pg_constraint co"
                        + " JOIN pg_class cl ON cl.oid = co.conrelid JOIN pg_namespace n ON n.oid = cl.relnamespace"
                        + " JOIN pg_attribute a ON a.attrelid = co.conrelid AND a.attnum = ANY(co.conkey)"
                        + " LEFT JOIN pg_class rc ON rc.oid = co.confrelid LEFT JOIN pg_attribute ra ON ra.attrelid = co.confrelid AND ra.attnum = co.confkey[1]"
                        + " WHERE n.nspname = 'public' AND co.contype IN ('p','f') ORDER BY co.conname, array_position(co.conkey, a.attnum)");
                while (rs.next()) {
                    if (rs.getString(2).equals("p")) keys.computeIfAbsent(rs.getString(3), k -> new ArrayList<>()).add(rs.getString(4));
                    else fks.add(new Fk(rs.getString(1), rs.getString(3), rs.getString(4), rs.getString(5), rs.getString(6)));
                }
                rs = st.executeQuery("SELECT p.proname, coalesce(p.proargnames, '{}'), p.proretset, p.prorettype = 'void'::regtype,"
                        + " t.typtype = 'c' OR p.prorettype = 'record'::regtype, array(SELECT format_type(x, NULL) FROM unnest(p.proargtypes) x)"
                        + " FROM pg_proc p JOIN pg_namespace n ON n.oid = p.pronamespace JOIN pg_type t ON t.oid = p.prorettype WHERE n.nspname = 'public'");
                while (rs.next()) {
                    List<String> types = Arrays.asList((String[]) rs.getArray(6).getArray());
                    List<String> names = new ArrayList<>(Arrays.asList((String[]) rs.getArray(2).getArray()));
                    while (names.size() < types.size()) names.add("");
                    functions.put(rs.getString(1), new Fn(names.subList(0, types.size()), types, rs.getBoolean(3), rs.getBoolean(5), rs.getBoolean(4)));
                }
            }
        }

        LinkedHashMap<String, String> table(String t) {
            LinkedHashMap<String, String> cols = columns.get(t);
            if (cols == null) throw new Fail(404, "42P01", "relation \"public." + t + "\" does not exist");
            return cols;
        }

        String type(String t, String col) {
            String type = table(t).get(col);
            if (type == null) throw new Fail(400, "42703", "column " + t + "." + col + " does not exist");
            return type;
        }
    }

    static String q(String ident) { return '"' + ident + '"'; }

    /** One level of a select tree: a table read under an SQL alias, its fields, and the filters/order/limit aimed at it. */
    static final class Node {
        final String table, alias;
        final List<Object[]> fields = new ArrayList<>();    // {"*"} | {"col", out, column} | {"embed", out, Node}
        final Map<String, Node> embeds = new HashMap<>();   // by the name a filter path uses
        final Frag where = new Frag();
        String order = "", limit, offset;
        boolean inner;
        Frag join;                                         // condition tying this embed to its parent row
        String from;                                       // extra FROM (junction of a many-to-many embed)
        boolean many;
        Node(String table, String alias) { this.table = table; this.alias = alias; }
    }

    final Catalog cat;
    private int aliases;

    Rest(Catalog cat) { this.cat = cat; }

    // ---------- select= ----------

    static List<String> splitTop(String s, char sep) {
        List<String> out = new ArrayList<>();
        int depth = 0, start = 0;
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (quoted && ch == '\\') i++;
            else if (ch == '"') quoted = !quoted;
            else if (!quoted && ch == '(') depth++;
            else if (!quoted && ch == ')') depth--;
            else if (!quoted && depth == 0 && ch == sep) { out.add(s.substring(start, i)); start = i + 1; }
        }
        out.add(s.substring(start));
        return out;
    }

    Node parseSelect(String table, String select) {
        Node node = new Node(table, "t" + aliases++);
        cat.table(table);
        for (String raw : splitTop(select.replaceAll("\\s+", ""), ',')) {
            if (raw.isEmpty()) continue;
            String out = null, item = raw;
            int colon = item.indexOf(':'), paren = item.indexOf('(');
            if (colon > 0 && (paren < 0 || colon < paren) && !item.startsWith("::", colon)) { out = item.substring(0, colon); item = item.substring(colon + 1); paren = item.indexOf('('); }
            if (item.equals("*")) { node.fields.add(new Object[]{"*"}); continue; }
            if (paren < 0) {
                // A cast such as col::text is dropped here and the column comes back in its own
                // type, whereas PostgREST applies the cast. A JSON path such as data->key is not
                // split off either, so it fails the column check below with 42703, where PostgREST
                // would resolve it.
                String col = item.contains("::") ? item.substring(0, item.indexOf("::")) : item;
                cat.type(table, col);
                node.fields.add(new Object[]{"col", out != null ? out : col, col});
                continue;
            }
            String[] head = item.substring(0, paren).split("!");
            String name = head[0], hint = null;
            boolean inner = false;
            for (int i = 1; i < head.length; i++) { if (head[i].equals("inner")) inner = true; else if (!head[i].equals("left")) hint = head[i]; }
            Node child = embed(node, name, hint, item.substring(paren + 1, item.lastIndexOf(')')));
            child.inner = inner;
            String key = out != null ? out : name;
            node.fields.add(new Object[]{"embed", key, child});
            node.embeds.put(key, child);
        }
        return node;
    }

    /** Resolves an embed through the foreign keys: a column of the parent with a key, or a table related either way. */
    private Node embed(Node parent, String name, String hint, String inside) {
        String p = parent.table;
        for (Fk fk : cat.fks)   // alias:fk_col(...)
            if (fk.table.equals(p) && fk.col.equals(name)) return link(parent, fk.refTable, inside, fk.refCol, fk.col, false);
        cat.table(name);
        for (Fk fk : cat.fks)   // many-to-one: parent.col -> name
            if (fk.table.equals(p) && fk.refTable.equals(name) && (hint == null || hint.equals(fk.name) || hint.equals(fk.col)))
                return link(parent, name, inside, fk.refCol, fk.col, false);
        for (Fk fk : cat.fks)   // one-to-many: name.col -> parent
            if (fk.table.equals(name) && fk.refTable.equals(p) && (hint == null || hint.equals(fk.name) || hint.equals(fk.col)))
                return link(parent, name, inside, fk.col, fk.refCol, true);
        for (Fk a : cat.fks)    // many-to-many through a junction table
            if (a.refTable.equals(p))
                for (Fk b : cat.fks)
                    if (b.table.equals(a.table) && b.refTable.equals(name) && b != a && (hint == null || hint.equals(a.table))) {
                        Node child = link(parent, name, inside, null, null, true);
                        String j = "j" + aliases++;
                        child.from = q(a.table) + " " + j;
                        child.join = new Frag().add(j + "." + q(b.col) + " = " + child.alias + "." + q(b.refCol) + " AND " + j + "." + q(a.col) + " = " + parent.alias + "." + q(a.refCol));
                        return child;
                    }
        throw new Fail(400, "PGRST200", "Could not find a relationship between '" + p + "' and '" + name + "' in the schema cache");
    }

    private Node link(Node parent, String table, String inside, String childCol, String parentCol, boolean many) {
        Node child = parseSelect(table, inside);
        child.many = many;
        if (childCol != null) child.join = new Frag().add(child.alias + "." + q(childCol) + " = " + parent.alias + "." + q(parentCol));
        return child;
    }

    /** The jsonb object of one row of [n]. */
    Frag object(Node n) {
        Frag f = new Frag();
        List<Frag> pairs = new ArrayList<>();
        for (Object[] field : n.fields) {
            if (field[0].equals("*")) { f.add(f.isEmpty() ? "" : " || ").add("to_jsonb(" + n.alias + ")"); continue; }
            Frag pair = new Frag().add("'" + ((String) field[1]).replace("'", "''") + "', ");
            pairs.add(field[0].equals("col") ? pair.add(n.alias + "." + q((String) field[2])) : pair.add("(").add(embedValue((Node) field[2])).add(")"));
        }
        for (int i = 0; i < pairs.size(); i++) {
            if (i % 40 == 0) f.add(f.isEmpty() ? "" : " || ").add("jsonb_build_object(");
            f.add(i % 40 == 0 ? "" : ", ").add(pairs.get(i));
            if (i % 40 == 39 || i == pairs.size() - 1) f.add(")");
        }
        return f.isEmpty() ? f.add("'{}'::jsonb") : f;
    }

    private Frag source(Node c) {
        Frag f = new Frag().add(" FROM " + q(c.table) + " " + c.alias);
        if (c.from != null) f.add(", " + c.from);
        f.add(" WHERE ").add(c.join);
        if (!c.where.isEmpty()) f.add(" AND ").add(c.where);
        for (Node g : c.embeds.values()) if (g.inner) f.add(" AND EXISTS (SELECT 1").add(source(g)).add(")");
        return f;
    }

    private Frag embedValue(Node c) {
        if (!c.many) return new Frag().add("SELECT ").add(object(c)).add(source(c)).add(" LIMIT 1");
        Frag f = new Frag().add("SELECT coalesce(jsonb_agg(x.j), '[]') FROM (SELECT ").add(object(c)).add(" AS j").add(source(c));
        if (!c.order.isEmpty()) f.add(" ORDER BY " + c.order);
        if (c.limit != null) f.add(" LIMIT ").param("bigint", c.limit);
        if (c.offset != null) f.add(" OFFSET ").param("bigint", c.offset);
        return f.add(") x");
    }

    /** WHERE of the top level: its own filters and the existence of each !inner embed. */
    Frag where(Node n) {
        Frag f = new Frag().add("TRUE");
        if (!n.where.isEmpty()) f.add(" AND ").add(n.where);
        for (Node c : n.embeds.values()) if (c.inner) f.add(" AND EXISTS (SELECT 1").add(source(c)).add(")");
        return f;
    }

    // ---------- filters, order, limit ----------

    /** Applies the query parameters other than select/columns/on_conflict to the tree. */
    void applyParams(Node root, Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            String key = e.getKey(), value = e.getValue();
            if (key.equals("select") || key.equals("columns") || key.equals("on_conflict")) continue;
            List<String> path = new ArrayList<>(Arrays.asList(key.split("\\.")));
            boolean negate = false;
            if (path.get(0).equals("not") && path.size() > 1 && (path.get(1).equals("or") || path.get(1).equals("and"))) { negate = true; path.remove(0); }
            String last = path.remove(path.size() - 1);
            Node n = root;
            for (String step : path) {
                n = n.embeds.get(step);
                if (n == null) throw new Fail(400, "PGRST108", "'" + step + "' is not an embedded resource in this request");
            }
            Frag cond;
            switch (last) {
                case "order" -> { n.order = order(n, value); continue; }
                case "limit" -> { n.limit = value; continue; }
                case "offset" -> { n.offset = value; continue; }
                case "or", "and" -> cond = logic(n, last, value.substring(1, value.length() - 1));
                default -> cond = filter(n, last, value);
            }
            if (negate) cond = new Frag().add("NOT (").add(cond).add(")");
            if (!n.where.isEmpty()) n.where.add(" AND ");
            n.where.add(cond);
        }
    }

    private Frag logic(Node n, String op, String list) {
        Frag f = new Frag().add("(");
        List<String> items = splitTop(list, ',');
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) f.add(op.equals("or") ? " OR " : " AND ");
            String item = items.get(i);
            boolean not = item.startsWith("not.");
            String body = not ? item.substring(4) : item;
            Frag c;
            if (body.startsWith("or(") || body.startsWith("and(")) {
                String inner = body.substring(0, body.indexOf('('));
                c = logic(n, inner, body.substring(inner.length() + 1, body.length() - 1));
            } else {
                int dot = item.indexOf('.');
                c = filter(n, item.substring(0, dot), unquote(item.substring(dot + 1)));
                not = false;
            }
            f.add(not ? new Frag().add("NOT ").add(c) : c);
        }
        return f.add(")");
    }

    // Inside or()/and() a value may be double-quoted, with \" and \\ in it, so that , ( ) stay literal.
    static String unquote(String expr) {
        int at = expr.indexOf(".\"");
        if (at < 0 || !expr.endsWith("\"") || expr.length() < at + 3) return expr;
        return expr.substring(0, at + 1) + expr.substring(at + 2, expr.length() - 1).replaceAll("\\\\(.)", "$1");
    }

    private Frag filter(Node n, String col, String expr) {
        String type = cat.type(n.table, col), c = n.alias + "." + q(col);
        boolean not = expr.startsWith("not.");
        if (not) expr = expr.substring(4);
        int dot = expr.indexOf('.');
        if (dot < 0) throw new Fail(400, "PGRST100", "failed to parse filter (" + expr + ")");
        String op = expr.substring(0, dot), v = expr.substring(dot + 1);
        Frag f = new Frag().add(not ? "NOT (" : "(");
        switch (op) {
            case "eq", "neq", "gt", "gte", "lt", "lte" -> f.add(c + " " + Map.of("eq", "=", "neq", "<>", "gt", ">", "gte", ">=", "lt", "<", "lte", "<=").get(op) + " ").param(type, v);
            case "like", "ilike" -> f.add(c + "::text " + op.toUpperCase() + " ").param("text", v.replace('*', '%'));
            case "is" -> {
                String k = v.toLowerCase();
                if (!Set.of("null", "true", "false", "unknown").contains(k)) throw new Fail(400, "PGRST100", "failed to parse filter (is." + v + ")");
                f.add(c + " IS " + k.toUpperCase());
            }
            case "in" -> {
                List<String> vals = new ArrayList<>();
                String list = v.substring(1, v.length() - 1);
                for (String s : list.isEmpty() ? List.<String>of() : splitTop(list, ','))
                    vals.add(s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s);
                f.add(c + " = ANY(CAST(? AS text[])::" + type + "[])");
                f.params.add(vals.toArray(new String[0]));
            }
            case "cs", "cd", "ov" -> f.add(c + " " + Map.of("cs", "@>", "cd", "<@", "ov", "&&").get(op) + " ").param(type, v);
            // Only the operators above are translated; any other ends in 400 here, while PostgREST
            // also accepts operators such as fts, plfts, phfts, wfts, match and imatch.
            default -> throw new Fail(400, "PGRST100", "unknown filter operator " + op);
        }
        return f.add(")");
    }

    private String order(Node n, String value) {
        StringBuilder sb = new StringBuilder();
        for (String term : value.split(",")) {
            String[] p = term.split("\\.");
            cat.type(n.table, p[0]);
            if (sb.length() > 0) sb.append(", ");
            sb.append(n.alias).append('.').append(q(p[0]));
            for (int i = 1; i < p.length; i++)
                switch (p[i]) {
                    case "asc" -> sb.append(" ASC");
                    case "desc" -> sb.append(" DESC");
                    case "nullsfirst" -> sb.append(" NULLS FIRST");
                    case "nullslast" -> sb.append(" NULLS LAST");
                    default -> throw new Fail(400, "PGRST100", "failed to parse order (" + term + ")");
                }
        }
        return sb.toString();
    }

    // ---------- statements ----------

    /** SELECT (or the rows of a mutation, from the CTE m): the json array text and, when asked, the total count. */
    Frag selectJson(Node n, Frag with) {
        boolean fromCte = with != null;
        Frag f = fromCte ? with : new Frag();
        f.add("SELECT coalesce(jsonb_agg(x.j), '[]')::text FROM (SELECT ").add(object(n)).add(" AS j FROM ");
        f.add(fromCte ? "m " + n.alias : q(n.table) + " " + n.alias);
        if (!fromCte) f.add(" WHERE ").add(where(n));
        if (!n.order.isEmpty()) f.add(" ORDER BY " + n.order);
        if (n.limit != null) f.add(" LIMIT ").param("bigint", n.limit);
        if (n.offset != null) f.add(" OFFSET ").param("bigint", n.offset);
        return f.add(") x");
    }

    Frag count(Node n) { return new Frag().add("SELECT count(*) FROM " + q(n.table) + " " + n.alias + " WHERE ").add(where(n)); }

    /** INSERT (or upsert) of a JSON array of rows; the columns are the keys sent (or columns=), each checked. */
    Frag insert(Node n, List<String> cols, String body, String onConflict, String resolution) {
        String list = String.join(", ", cols.stream().map(Rest::q).toList());
        Frag f = new Frag().add("WITH m AS (INSERT INTO " + q(n.table) + " (" + list + ") SELECT " + list
                + " FROM jsonb_populate_recordset(NULL::" + q(n.table) + ", ").param("jsonb", body).add(")");
        if (resolution != null) {
            List<String> target = onConflict != null ? Arrays.asList(onConflict.split(",")) : cat.keys.getOrDefault(n.table, List.of());
            for (String t : target) cat.type(n.table, t);
            f.add(" ON CONFLICT (" + String.join(", ", target.stream().map(Rest::q).toList()) + ")");
            List<String> set = cols.stream().filter(c -> !target.contains(c)).map(c -> q(c) + " = EXCLUDED." + q(c)).toList();
            f.add(resolution.equals("ignore-duplicates") || set.isEmpty() ? " DO NOTHING" : " DO UPDATE SET " + String.join(", ", set));
        }
        return f.add(" RETURNING *) ");
    }

    Frag update(Node n, List<String> cols, String body) {
        String list = String.join(", ", cols.stream().map(Rest::q).toList());
        return new Frag().add("WITH m AS (UPDATE " + q(n.table) + " " + n.alias + " SET (" + list + ") = (SELECT " + list
                + " FROM jsonb_populate_record(NULL::" + q(n.table) + ", ").param("jsonb", body).add(")) WHERE ").add(where(n)).add(" RETURNING " + n.alias + ".*) ");
    }

    Frag delete(Node n) {
        return new Frag().add("WITH m AS (DELETE FROM " + q(n.table) + " " + n.alias + " WHERE ").add(where(n)).add(" RETURNING " + n.alias + ".*) ");
    }

    /** rpc/<fn> with named JSON arguments: a set or row type comes back as a JSON array (limit/offset, when given, applied to it), a scalar as its value. */
    Frag rpc(String name, String body, Collection<String> keys, String limit, String offset) {
        Fn fn = cat.functions.get(name);
        if (fn == null) throw new Fail(404, "PGRST202", "Could not find the function public." + name + " in the schema cache");
        Frag f = new Frag().add("WITH a AS (SELECT ").param("jsonb", body).add(" AS j) SELECT ");
        StringBuilder call = new StringBuilder(q(name) + "(");
        for (String k : keys) {
            int i = fn.args.indexOf(k);
            if (i < 0) throw new Fail(404, "PGRST202", "Could not find the function public." + name + "(" + String.join(", ", keys) + ") in the schema cache");
            String t = fn.types.get(i), v = "a.j->'" + k + "'";
            if (call.charAt(call.length() - 1) != '(') call.append(", ");
            call.append(q(k)).append(" => ");
            if (t.equals("json") || t.equals("jsonb")) call.append("(" + v + ")::" + t);
            else if (t.endsWith("[]")) call.append("CASE WHEN jsonb_typeof(" + v + ") = 'array' THEN ARRAY(SELECT jsonb_array_elements_text(" + v + "))::" + t + " ELSE (a.j->>'" + k + "')::" + t + " END");
            else call.append("(a.j->>'" + k + "')::" + t);
        }
        call.append(")");
        if (fn.set || fn.rowType) {
            String agg = fn.set ? "coalesce(jsonb_agg(to_jsonb(r)), '[]')" : "to_jsonb(r)";
            f.add(agg + "::text FROM a, LATERAL (SELECT * FROM " + call);
            if (limit != null) f.add(" LIMIT ").param("bigint", limit);
            if (offset != null) f.add(" OFFSET ").param("bigint", offset);
            return f.add(") r");
        }
        return f.add("to_jsonb(" + call + ")::text FROM a");
    }
}
